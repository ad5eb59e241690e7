/*
 * Binds each pending order to a row showing its number, pickup date, destination, weight, volume,
 * elevator or stair access, and nested rows for its goods and pickup addresses. Taps leave through
 * two hooks, both called with the position captured at bind time. The base item-click listener
 * handles the whole row, and an OnClickListener handles the delete button. The activity owns the
 * data and rebuilds the list after each delete.
 */
package com.drarivia.chartmer.bundles.market.transport;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.base.MyRecylerViewHolder;
import com.garrinex.commonlib.utils.DateUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.market.car.model.TmsSaleOrderListInfoList;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;

import java.util.List;

public class TransportAdapter extends BaseRecylerAdapter<WaitCarInfo.RowsBean> {

    /**
     * Called with a row position when that row's delete button is tapped; if unset, taps are
     * ignored.
     */
    OnClickListener onClickListener;

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickListener(int position);
    }

    public TransportAdapter(Context context, List<WaitCarInfo.RowsBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        // replace turns every "SO" in the number into "DO", not only a prefix.
        holder.setText(R.id.tv_no, "交货单号：" + mDatas.get(position).getSaleNo().replace("SO","DO"));
        // The planned time string is parsed and reformatted as year-month-day.
        holder.setText(R.id.tv_time, "提货时间：" + DateUtil.date2Str(DateUtil.str2Calendar(mDatas.get(position).getPlanSendGoodtime()), "yyyy-MM-dd"));
        holder.setText(R.id.tv_to_address, "" + mDatas.get(position).getAddress());
        holder.setText(R.id.tv_weight, "" + String.format("%.2f吨", mDatas.get(position).getCargoTotalWeight()));
        holder.setText(R.id.tv_volume, "" + String.format("%.2f", mDatas.get(position).getCargoVolume()));
        TextView tvElevator = holder.getTextView(R.id.tv_elevator);
        holder.getImageView(R.id.img_status).setVisibility(View.GONE);
        LinearLayout llAddress = holder.getLinearLayout(R.id.ll_from_address);
        LinearLayout llGoods = holder.getLinearLayout(R.id.ll_goods);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A flag ending in "Y" counts as having an elevator; any other value shows the stair floor
        // in red.
        if (mDatas.get(position).getTmsSaleOrderFeeInfo().getIsElevator().endsWith("Y")) {
            tvElevator.setText("有电梯");
            tvElevator.setTextColor(Color.parseColor("#0DAA50"));
        } else {
            // The floor shown is getFloor() plus 2, so 3 shows 5; if getFloor throws
            // NumberFormatException, the default of 2 is shown.
            int floor = 2;
            try {
                floor = mDatas.get(position).getTmsSaleOrderFeeInfo().getFloor() + 2;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tvElevator.setText("步梯" + floor + "楼");
            tvElevator.setTextColor(Color.parseColor("#D63E22"));
        }

        // Goods and address rows are rebuilt in the row's containers on each bind.
        llGoods.removeAllViews();
        llAddress.removeAllViews();
        // One goods row per entry, with the description and the count followed by its unit. Rows
        // are inflated unattached and then added, since the old ones were removed above when the
        // holder is reused.
        for (TmsSaleOrderListInfoList info : mDatas.get(position).getTmsSaleOrderListInfoList()) {
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.item_transport_goods, llGoods, false);
            TextView tv_goods = (TextView) item.findViewById(R.id.tv_goods);
            TextView tv_count = (TextView) item.findViewById(R.id.tv_count);
            tv_goods.setText(info.getProDesc());
            tv_count.setText(info.getDeliveryCount() + info.getCountUnit());
            llGoods.addView(item);
        }

        // One line per pickup address, with the sender's name joined to the store's full name.
        for (TmsSaleOrderListInfoList info : mDatas.get(position).getAddressList()) {
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.item_transport_send, llAddress, false);
            TextView tv_to_address = (TextView) item.findViewById(R.id.tv_to_address);
            tv_to_address.setText(info.getStoreSendMan() + info.getStoreFullName());
            llAddress.addView(item);
        }

        holder.getButton(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Passes the bind-time position; the activity removes that index from its own
                    // list.
                    onClickListener.onClickListener(position);
                }
            }
        });
        FrameLayout ll_parent = holder.getFrameLayout(R.id.ll_parent);
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same bind-time position as the delete button; the view passed is the
                // row's parent frame.
                if (mOnItemClickLitener != null && position >= 0) {
                    mOnItemClickLitener.onItemClick(holder.getFrameLayout(R.id.ll_parent),
                            position);
                }
            }
        });
    }

}
