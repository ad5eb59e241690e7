/*
 * Binds address beans to swipeable rows whose right-side menu offers edit and delete, and reports
 * taps by row position to three listener interfaces. The data list is set through
 * notifyDataSetChanged(List), which keeps the caller's list reference rather than a copy, so the
 * rows show the owner's later changes to that list. The inherited mItemManger tracks which rows
 * are swiped open, and each bind registers its row with it.
 */
package com.drarivia.chartmer.bundles.address.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.address.module.AddressList;

import java.util.List;

public class AddressListAdapter extends RecyclerSwipeAdapter<AddressListAdapter.ViewHolder> {


    // 上下文
    private Context mContext;
    /**
     * Null until the first notifyDataSetChanged(List) call; getItemCount treats that as zero rows.
     */
    private List<AddressList.AddressBean> mDataList;

    private OnItemDeleteListener onItemDeleteListener;
    private OnItemEditListener onItemEditListener;
    private OnItemListener onItemListener;

    public AddressListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the given list, which may be the same object as before, then refreshes every row.
     */
    public void notifyDataSetChanged(List<AddressList.AddressBean> mDataList) {
        this.mDataList = mDataList;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressListAdapter.ViewHolder holder, final int position) {
        // Row views are recycled, so the background, data and every listener are reset on each
        // bind.
        holder.content.setBackgroundResource(R.drawable.round_corner_shape);
        holder.setData(mDataList.get(position));

        // The listeners capture the position from this bind. All three listeners must be set
        // before a row is tapped.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemListener.onItemClick(position);
            }
        });

        // Registers the right_menu view as the panel revealed by a swipe from the right edge.
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.right_menu));

        holder.ivDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the row's menu before the listener runs, because the listener may remove
                // the item.
                mItemManger.closeItem(position);
                onItemDeleteListener.onDeleteClick(position);
            }
        });

        holder.ivEditItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the swipe manager so the caller can close rows later.
                onItemEditListener.onEditClick(position, mItemManger);
            }
        });

        // Lets the swipe manager restore this position's open or closed state on the recycled
        // view.
        mItemManger.bindView(holder.itemView, position);

    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, the one the ViewHolder looks up.
        return R.id.swipe;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_phone, tv_address;
        private final View content;
        private final ImageView ivEditItem;
        private final ImageView ivDeleteItem;
        private final SwipeLayout swipeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);

            ivEditItem = (ImageView) itemView.findViewById(R.id.edit_item);
            ivDeleteItem = (ImageView) itemView.findViewById(R.id.delete_item);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
        }


        public void setData(AddressList.AddressBean item) {
            // The name is shown with a trailing dash, so contact "A" reads "A-"; the phone sits in
            // its own view.
            tv_name.setText(item.getLink_man() + "-");
            tv_phone.setText(item.getLink_phone());
            tv_address.setText(item.getStore_addr());
        }
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setOnItemEditListener(OnItemEditListener onItemEditListener) {
        this.onItemEditListener = onItemEditListener;
    }

    public interface OnItemDeleteListener {

        void onDeleteClick(int position);
    }

    public interface OnItemEditListener {
        void onEditClick(int position, SwipeItemRecyclerMangerImpl swipeItemRecyclerS);
    }

    public void setOnItemListener(final OnItemListener onItemListener) {
        this.onItemListener=onItemListener;
    }
    public interface OnItemListener {
        void onItemClick(int position);
    }

}
