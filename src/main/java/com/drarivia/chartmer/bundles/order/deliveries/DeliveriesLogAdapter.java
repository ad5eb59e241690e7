/*
 * Binds a delivery's log entries into timeline rows of R.layout.item_order_deliveries, each
 * showing the log description and its creation time. The row icon marks position: the entry that
 * is the last element of the adapter's current data gets the receive image, and every other entry
 * gets a dot.
 */
package com.drarivia.chartmer.bundles.order.deliveries;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.module.OrderDeliveries;

import java.util.List;

public class DeliveriesLogAdapter extends BaseQuickAdapter<OrderDeliveries.LogrexordListBean,BaseViewHolder> {
    /**
     * Holds only the icon view of the row currently being bound; each convert call overwrites it.
     */
    ImageView icon;
    public DeliveriesLogAdapter(Context context, List<OrderDeliveries.LogrexordListBean> data) {
        super(R.layout.item_order_deliveries, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDeliveries.LogrexordListBean item) {

        if (null!=item){

            icon =helper.getView(R.id.iv_icon);
            helper.setText(R.id.tv_delivers_title,item.getLog_desc());
            helper.setText(R.id.tv_delivers_detail,item.getCreate_time());

            // Identity comparison with the last element of getData(): with three entries, the
            // first two get the dot and the third the receive icon. The list is read on every
            // bind, so after setNewData the marker follows the new last entry.
            if (item==getData().get(getData().size()-1)){
                icon.setImageResource(R.mipmap.order_detail_receive);
            }else{
                icon.setImageResource(R.drawable.order_log_dot);
            }

        }
    }
}
