/*
 * Binds each bill entry to an item_pay_list row, filling in its account type, its amount with a
 * yuan suffix, its order number after a label, and its creation time.
 */
package com.drarivia.chartmer.bundles.order.paylist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.module.OrderBilles;

import java.util.List;

public class PayListAdapter extends BaseQuickAdapter<OrderBilles.OrderBillBean, BaseViewHolder> {

    public PayListAdapter(List<OrderBilles.OrderBillBean> data) {
        super(R.layout.item_pay_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBilles.OrderBillBean item) {
        helper.setText(R.id.tv_pay_type, item.getAccount_type());
        // The amount is joined to the suffix by string concatenation, so it shows exactly as
        // getFee_change() gives it, with no number formatting.
        helper.setText(R.id.tv_pay_mount, item.getFee_change() + "元");
        helper.setText(R.id.tv_pay_order_id, "订单号：" + item.getSale_no());
        helper.setText(R.id.tv_pay_time, item.getCreate_time());
    }

}
