/*
 * Binds each CommodityBean to a list row, numbering rows from 1 and showing weight or volume
 * fields according to goods type. Each row's delete button gets the shared cancel listener and
 * carries its layout position as a tag, which the activity reads to remove that item.
 */
package com.drarivia.chartmer.bundles.commodity.list;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;

import java.util.List;

public class CommodityListAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    /**
     * Set by the activity before rows are bound; convert attaches it to every delete button.
     */
    private View.OnClickListener onCancelListener;

    public CommodityListAdapter(List<CommodityBean> data) {
        super(R.layout.item_commodity_list, data);
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;

    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {

        // A fixed label plus the 1-based position, so row 0 shows the label followed by 1.
        helper.setText(R.id.tv_commodity_title,"商品"+(helper.getLayoutPosition()+1));
        helper.setText(R.id.tv_commodity_name,item.getPro_code());
        helper.setText(R.id.tv_commodity_category,item.getCategory());
        // Count and weight are numbers, so each is joined to an empty string to be set as text.
        helper.setText(R.id.tv_commodity_count,""+item.getSale_count());
        helper.setText(R.id.tv_commodity_weight,""+item.getGross_weight());
        helper.setText(R.id.tv_commodity_length,item.getLength());
        helper.setText(R.id.tv_commodity_width,item.getWidth());
        helper.setText(R.id.tv_commodity_height,item.getHeight());
        helper.setText(R.id.tv_commodity_mark,item.getRemark());
        helper.setText(R.id.tv_commodity_unit,item.getUnit());
        helper.setOnClickListener(R.id.btn_delete,onCancelListener);
        // The delete button carries its row position for the cancel listener
        helper.getView(R.id.btn_delete).setTag(helper.getLayoutPosition());


        // Goods type 0 shows only the weight block, 1 shows only the volume block, and any other
        // value hides both.
        if (item.getGoods_type()==0){
            helper.getView(R.id.ll_commodity_weight).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_commodity_volume).setVisibility(View.GONE);
        }else if (1==item.getGoods_type()){
            helper.getView(R.id.ll_commodity_weight).setVisibility(View.GONE);
            helper.getView(R.id.ll_commodity_volume).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_commodity_weight).setVisibility(View.GONE);
            helper.getView(R.id.ll_commodity_volume).setVisibility(View.GONE);
        }
    }


}
