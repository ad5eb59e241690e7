/*
 * Binds each abnormal record to the item_user_unusual row layout, filling in the delivery code,
 * status, customer, phone, address, abnormal type and amount. The activity gives it pages of
 * records through setNewData and addData.
 */
package com.drarivia.chartmer.bundles.unusual;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.unusual.module.Unusual;
import com.drarivia.chartmer.common.utils.MathUtil;

import java.util.List;

public class UserUnusualAdapter extends BaseQuickAdapter<Unusual, BaseViewHolder> {

    private boolean mNeedDeal = true;//是否处理；

    public UserUnusualAdapter(Context context, List<Unusual> data) {
        super(R.layout.item_user_unusual, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Unusual item) {
        if (item != null) {
            helper.setText(R.id.tv_order_id, "交货单号：" + item.getDelivery_code());
            helper.setText(R.id.tv_order_state, "" + item.getDeal_status_name());

            helper.setText(R.id.tv_man, "送到：" + item.getCustomer_name());
            helper.setText(R.id.tv_phone, "" + item.getLink_tel());
            helper.setText(R.id.tv_address, "" + item.getAddress());
            helper.setText(R.id.tv_type, "异常类型：" + item.getUnusual_type());

            // deal_fee arrives as text and is parsed as a double before MathUtil.doubleToString2
            // formats it.
            helper.setText(R.id.tv_money, "异常金额：" +MathUtil.doubleToString2(Double.parseDouble(item.getDeal_fee())));
        }
    }

    /**
     * The activity calls this on every tab switch.
     */
    public void setNeedDeal(boolean inNeedDeal) {
        mNeedDeal = inNeedDeal;
    }
}
