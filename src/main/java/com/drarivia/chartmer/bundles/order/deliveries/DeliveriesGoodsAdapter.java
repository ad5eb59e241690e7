/*
 * Binds each goods item of a delivery into one row of R.layout.item_deliveries_goods, showing its
 * description and its delivered count followed by its count unit. The activity creates it with no
 * data and later swaps in the goods list through setNewData.
 */
package com.drarivia.chartmer.bundles.order.deliveries;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.module.OrderDeliveries;

import java.util.List;

public class DeliveriesGoodsAdapter extends BaseQuickAdapter<OrderDeliveries.GoodsItemsBean,BaseViewHolder> {

    public DeliveriesGoodsAdapter(Context context, List<OrderDeliveries.GoodsItemsBean> data) {
        super(R.layout.item_deliveries_goods, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDeliveries.GoodsItemsBean item) {

        if (null!=item){
           helper.setText(R.id.tv_goods_name,item.getPro_desc());
           helper.setText(R.id.tv_goods_count,item.getDelivery_count()+item.getCount_unit());
        }
    }
}
