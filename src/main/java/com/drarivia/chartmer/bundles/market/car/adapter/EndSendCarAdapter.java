/*
 * Binds EndCarInfo rows to list items that show waybill status, number, fee, addresses, counts,
 * creation date, weight, distance and driver, and reports three kinds of touch back to the owner.
 * A check box change goes to OnCheckListener, and the cancel button goes to OnChildClickListener.
 * A tap on the row body goes to the base adapter's mOnItemClickLitener. Each is reported with the
 * position captured at convert time and skipped while its listener is null. The row's payStatus
 * decides whether the check box can be used and which paid or unpaid icon is shown.
 */
package com.drarivia.chartmer.bundles.market.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.base.MyRecylerViewHolder;
import com.garrinex.commonlib.utils.DateUtil;
import com.garrinex.commonlib.utils.MoneyUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.market.car.model.EndCarInfo;

import java.util.List;

public class EndSendCarAdapter extends BaseRecylerAdapter<EndCarInfo.RowsBean> {

    /**
     * Receives the row position and the new checked state whenever a row's check box is toggled.
     */
    public interface OnCheckListener {
        void onCheckListener(int position, boolean checked);
    }

    /**
     * Receives the position of the row whose cancel button was tapped; WaitSendCarAdapter reuses
     * this interface for its own cancel buttons.
     */
    public interface OnChildClickListener {

        void onChildClickListener(int position);
    }

    OnCheckListener onCheckListener;
    OnChildClickListener onClickListener;

    public OnChildClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnChildClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public EndSendCarAdapter(Context context, List<EndCarInfo.RowsBean> mDatas, int item_layout_id) {
        super(context, mDatas, item_layout_id);
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        holder.setText(R.id.tv_status, mDatas.get(position).getWaybillStatusName());
        holder.setText(R.id.tv_no, "运单号：" + mDatas.get(position).getWaybilNo());
        // The total fee is formatted by MoneyUtil and prefixed with a yuan sign, with no division
        // applied here.
        holder.setText(R.id.tv_money, "￥" + MoneyUtil.formatMoney(mDatas.get(position).getTotalFee()));
        holder.setText(R.id.tv_from_address, mDatas.get(position).getStartAddress());
        // The sender count comes from getSendAddresCount, while the receiver count here and the
        // order count at tv_count both come from getDeliveryCountTotal.
        holder.setText(R.id.tv_from_count, "等" + mDatas.get(position).getSendAddresCount() + "个发货地址");
        holder.setText(R.id.tv_to_address, mDatas.get(position).getEndAddress());
        holder.setText(R.id.tv_to_count, "等" + mDatas.get(position).getDeliveryCountTotal() + "个收货地址");
        // createTime is parsed into a Calendar and reformatted as yyyy-MM-dd, so any time of day
        // is dropped from the label.
        holder.setText(R.id.tv_time, "创建时间：" + DateUtil.date2Str(DateUtil.str2Calendar(mDatas.get(position).getCreateTime()), "yyyy-MM-dd"));
        holder.setText(R.id.tv_weight, mDatas.get(position).getCargoTotalWeight() + "吨");
        holder.setText(R.id.tv_count, mDatas.get(position).getDeliveryCountTotal() + "单");
        holder.setText(R.id.tv_distance, mDatas.get(position).getDistance() + "公里");
        holder.setText(R.id.tv_driver, "司机:" + mDatas.get(position).getDriverName());

        // detach the recycled row's listener before restoring the checked state
        holder.getCheckBox(R.id.db_check).setOnCheckedChangeListener(null);
        // Restores the state from the model so a recycled view shows this row's isCheck rather
        // than the previous row's.
        holder.getCheckBox(R.id.db_check).setChecked(mDatas.get(position).isCheck());
        // The listener only forwards the change and the adapter never writes isCheck itself, so
        // what shows after a rebind depends on the owner updating the model.
        holder.getCheckBox(R.id.db_check).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckListener != null) {
                    onCheckListener.onCheckListener(position, isChecked);
                }
            }
        });

        // When the row has delivery order entries, the first entry's send and receive addresses
        // replace the start and end addresses set above; a null or empty list keeps those.
        if (mDatas.get(position).getTmsDeliveryOrderInfoList() != null && mDatas.get(position).getTmsDeliveryOrderInfoList().size() > 0) {
            holder.setText(R.id.tv_from_address, mDatas.get(position).getTmsDeliveryOrderInfoList().get(0).getSendAddress());
            holder.setText(R.id.tv_to_address, mDatas.get(position).getTmsDeliveryOrderInfoList().get(0).getAddress());
        }
        holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onChildClickListener(position);
                }
            }
        });
        holder.getLinearLayout(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Reports the tap only for a non-negative captured position, passing the
                    // ll_parent layout as the clicked view.
                    if (position >= 0) {
                        mOnItemClickLitener.onItemClick(holder.getLinearLayout(R.id.ll_parent), position);
                    }
                }

            }
        });
        // Status 0 enables the check box with the unpaid icon, and status 1 disables it with the
        // paid icon, so paid rows cannot be selected; any other value leaves both views as the
        // recycled item had them.
        switch (mDatas.get(position).getPayStatus()) {
            case 0:
                holder.getCheckBox(R.id.db_check).setEnabled(true);
                holder.getImageView(R.id.img_status).setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_unpay));
                break;
            case 1:
                holder.getCheckBox(R.id.db_check).setEnabled(false);
                holder.getImageView(R.id.img_status).setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pay));
                break;
        }
    }

    public OnCheckListener getOnCheckListener() {
        return onCheckListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }
}
