/*
 * Binds each waybill report row to the item_bi layout. Each row shows the waybill number, driver,
 * formatted fee, address counts, the first delivery order's send and receive addresses, the
 * creation date, and labels for the pay, check and driver account status codes. A checkbox shows
 * the row's check flag and reports each toggle through OnCheckListener with the bound position,
 * which BIActivity uses to update its own list.
 */
package com.drarivia.chartmer.bundles.market.bi;

import android.content.Context;
import android.widget.CompoundButton;

import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.base.MyRecylerViewHolder;
import com.garrinex.commonlib.utils.DateUtil;
import com.garrinex.commonlib.utils.MoneyUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.market.bi.model.BIInfoRes;

import java.util.List;

public class BIAdapter extends BaseRecylerAdapter<BIInfoRes.RowsBean> {
    public BIAdapter(Context mContext, List<BIInfoRes.RowsBean> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setText(R.id.tv_status, mDatas.get(position).getWaybillStatusName());
        holder.setText(R.id.tv_no, "运单号：" + mDatas.get(position).getWaybilNo());
        holder.setText(R.id.tv_driver_name, "司机:" + mDatas.get(position).getDriverName());
        holder.setText(R.id.tv_money, "￥" + MoneyUtil.formatMoney(mDatas.get(position).getTotalFee()));
        holder.setText(R.id.tv_from_count, "等" + mDatas.get(position).getSendAddresCount() + "个发货地址");
        holder.setText(R.id.tv_to_count, "等" + mDatas.get(position).getDeliveryCountTotal() + "个收货地址");
        // Rows without delivery orders get empty address text, so a recycled view does not keep
        // another row's addresses.
        if (mDatas.get(position).getTmsDeliveryOrderInfoList() != null && mDatas.get(position).getTmsDeliveryOrderInfoList().size() > 0) {
            holder.setText(R.id.tv_from_address, mDatas.get(position).getTmsDeliveryOrderInfoList().get(0).getSendAddress());
            holder.setText(R.id.tv_to_address, mDatas.get(position).getTmsDeliveryOrderInfoList().get(0).getAddress());
        } else {
            holder.setText(R.id.tv_from_address, "");
            holder.setText(R.id.tv_to_address, "");
        }
        // createTime is parsed into a Calendar and reformatted to the date only.
        holder.setText(R.id.tv_time, "创建时间：" + DateUtil.date2Str(DateUtil.str2Calendar(mDatas.get(position).getCreateTime()), "yyyy-MM-dd"));
        // Pay status uses 0 for unpaid and 1 for paid, while check and driver account status below
        // use 1 for done and 2 for not done.
        switch (mDatas.get(position).getPayStatus()) {
            case 0:
                holder.setText(R.id.tv_merchant, "商家未支付");
                break;
            case 1:
                holder.setText(R.id.tv_merchant, "商家已支付");
        }
        switch (mDatas.get(position).getCheckBillStatus()) {
            case 1:
                holder.setText(R.id.tv_check, "已对账");
                break;
            case 2:
                holder.setText(R.id.tv_check, "未对账");
                break;

        }
        switch (mDatas.get(position).getDriverAccountStatus()) {
            case 1:
                holder.setText(R.id.tv_driver, "司机已到账");
                break;
            case 2:
                holder.setText(R.id.tv_driver, "司机未到账");
                break;
        }
        // detach the recycled row's old listener so setChecked does not update the previous item
        holder.getCheckBox(R.id.db_check).setOnCheckedChangeListener(null);
        holder.getCheckBox(R.id.db_check).setChecked(mDatas.get(position).isCheck());
        holder.getCheckBox(R.id.db_check).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckListener != null) {
                    onCheckListener.onCheckListener(position, isChecked);
                }
            }
        });
    }

    /**
     * Set by BIActivity and may be null.
     */
    OnCheckListener onCheckListener;

    public OnCheckListener getOnCheckListener() {
        return onCheckListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void onCheckListener(int position, boolean isCheck);
    }
}
