/*
 * Binds waybill rows into recycler items. Each item shows the delivery number, pickup date,
 * destination, weight and volume, an elevator or stair-floor badge, nested lists of goods and
 * sender addresses, and a status image chosen from the delivery status code. The nested lists are
 * rebuilt on every bind because holders are reused. Clicks leave the adapter in two ways: the
 * delete button goes to this class's OnClickListener and the item body to the base class's item
 * click listener, both with the bound position.
 */
package com.drarivia.chartmer.bundles.market.bill;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.base.MyRecylerViewHolder;
import com.garrinex.commonlib.utils.DateUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.market.car.model.TmsSaleOrderListInfoList;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;

import java.util.List;

public class BillDetailAdapter extends BaseRecylerAdapter<WaitCarInfo.RowsBean> {
    /**
     * Optional delete callback; while it is null, delete taps do nothing.
     */
    OnClickListener onClickListener;

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BillDetailAdapter(Context context, List<WaitCarInfo.RowsBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    /**
     * Everything is read from mDatas.get(position). The fee info, goods list and address list are
     * dereferenced without null checks, so every row must carry them.
     */
    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        // The shown number is the sale number with every SO replaced by DO, e.g. SO123 becomes
        // DO123.
        holder.setText(R.id.tv_no, "交货单号：" + mDatas.get(position).getSaleNo().replace("SO", "DO"));
        // The planned send time string is parsed by DateUtil and reformatted to its date part
        // only.
        holder.setText(R.id.tv_time, "提货时间：" + DateUtil.date2Str(DateUtil.str2Calendar
                (mDatas.get(position).getPlanSendGoodtime()), "yyyy-MM-dd"));
        holder.setText(R.id.tv_to_address, "" + mDatas.get(position).getAddress());
        // Weight and volume are rounded to two decimals; %.2f needs the getters to return
        // floating-point values.
        holder.setText(R.id.tv_weight, String.format("%.2f吨", mDatas.get(position).getCargoTotalWeight()));
        holder.setText(R.id.tv_volume, String.format("%.2f", mDatas.get(position).getCargoVolume()));
        TextView tvElevator = holder.getTextView(R.id.tv_elevator);
        LinearLayout llAddress = holder.getLinearLayout(R.id.ll_from_address);
        LinearLayout llGoods = holder.getLinearLayout(R.id.ll_goods);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only a flag ending in Y counts as having an elevator; anything else shows the
        // stair-floor badge.
        if (mDatas.get(position).getTmsSaleOrderFeeInfo().getIsElevator().endsWith("Y")) {
            tvElevator.setText("有电梯");
            tvElevator.setTextColor(Color.parseColor("#0DAA50"));
        } else {
            // The shown floor is the stored value plus 2, e.g. 3 gives 步梯5楼. It stays at 2 if
            // reading the floor throws NumberFormatException.
            int floor = 2;
            try {
                floor = mDatas.get(position).getTmsSaleOrderFeeInfo().getFloor() + 2;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tvElevator.setText("步梯" + floor + "楼");
            tvElevator.setTextColor(Color.parseColor("#D63E22"));
        }
        // Clearing first is required because a recycled holder still holds the previous row's
        // child views; without it, goods and addresses would pile up.
        llGoods.removeAllViews();
        llAddress.removeAllViews();
        for (TmsSaleOrderListInfoList info : mDatas.get(position).getTmsSaleOrderListInfoList()) {
            // Inflated against the parent without attaching, so the item gets the parent's layout
            // params; it is then added explicitly.
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.item_transport_goods,
                    llGoods, false);
            TextView tv_goods = (TextView) item.findViewById(R.id.tv_goods);
            TextView tv_count = (TextView) item.findViewById(R.id.tv_count);
            tv_goods.setText(info.getProDesc());
            tv_count.setText(info.getDeliveryCount() + info.getCountUnit());
            llGoods.addView(item);
        }
        for (TmsSaleOrderListInfoList info : mDatas.get(position).getAddressList()) {
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.item_transport_send,
                    llAddress, false);
            TextView tv_to_address = (TextView) item.findViewById(R.id.tv_to_address);
            // Sender name and full store name are joined with no separator.
            tv_to_address.setText(info.getStoreSendMan() + info.getStoreFullName());
            llAddress.addView(item);
        }

        // position is captured at bind time, so if rows move without a rebind the callback
        // receives the old index.
        holder.getButton(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickListener(position);
                }
            }
        });
        holder.getFrameLayout(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnItemClickLitener comes from BaseRecylerAdapter; the guard skips negative
                // positions.
                if (mOnItemClickLitener != null && position >= 0) {
                    mOnItemClickLitener.onItemClick(holder.getFrameLayout(R.id.ll_parent), position);
                }
            }
        });
        // Status codes go in steps of 100 from 100 to 1700, and 300 and 600 share one image. Any
        // other code keeps whatever image the recycled view last showed.
        switch (mDatas.get(position).getDeliveryStatusId()) {
            case 100:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.caogao));
                break;
            case 200:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.yitijiao));
                break;
            case 300:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.weijiedan));
                break;
            case 400:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.yituihui));
                break;
            case 500:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.yidayib));
                break;
            case 600:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.weijiedan));
                break;
            case 700:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.sijijiedan));
                break;
            case 800:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.sijijudan));
                break;
            case 900:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.guaqi));
                break;
            case 1000:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.yuyueshibai));
                break;
            case 1100:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.yilanshou));
                break;
            case 1200:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.quanliangqianshou));
                break;
            case 1300:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.bufenqianshou));
                break;
            case 1400:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.quanliangjushou));
                break;
            case 1500:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.yihuidan));
                break;
            case 1600:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.yichedan));
                break;
            case 1700:
                holder.getImageView(R.id.img_status).setImageDrawable
                        (context.getResources().getDrawable(R.mipmap.yifendan));
                break;
        }
    }

    /**
     * Delete-button callback that receives the adapter position of the tapped row.
     */
    public interface OnClickListener {
        void onClickListener(int position);
    }
}
