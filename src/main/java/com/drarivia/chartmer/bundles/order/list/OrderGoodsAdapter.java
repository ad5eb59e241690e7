/*
 * Shows the goods lines of one order in a nested list, one row per GoodsItemsBean with its
 * description and its sale count plus unit, all read from the list given to the constructor.
 */
package com.drarivia.chartmer.bundles.order.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.module.Orders;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.ViewHolders> {

    /**
     * Row count and row contents both come from this list, which is stored as passed rather than
     * copied, so the caller's later changes show on the next count or bind.
     */
    private List<Orders.OrderBean.GoodsItemsBean> mGoodsList;

    public OrderGoodsAdapter(List<Orders.OrderBean.GoodsItemsBean> goodsItemsBeans) {
        mGoodsList = goodsItemsBeans;
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, null);
        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(ViewHolders holder, int position) {
        Orders.OrderBean.GoodsItemsBean goods = mGoodsList.get(position);
        holder.goodsName.setText(goods.getPro_desc());
        // Count and unit share one text view, with nothing placed between them.
        holder.goodsContent.setText(goods.getSale_count() + goods.getCount_unit());
    }

    @Override
    public int getItemCount() {
        return mGoodsList.size();
    }

    class ViewHolders extends RecyclerView.ViewHolder {
        TextView goodsName;
        TextView goodsContent;

        public ViewHolders(View itemView) {
            super(itemView);
            // Both views come from item_order_goods, so the ids must exist in that layout or the
            // casts get null views.
            goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            goodsContent = (TextView) itemView.findViewById(R.id.tv_goods_count);
        }
    }
}
