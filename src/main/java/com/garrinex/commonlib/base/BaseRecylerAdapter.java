/*
 * Binds a list to one item layout. onCreateViewHolder inflates layoutId, and onBindViewHolder
 * wires the item click and then hands filling the row to the subclass's convert. addAllAndClear
 * swaps in a copy of a new list and redraws everything.
 */
package com.garrinex.commonlib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView通用适配器，一种条目布局
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<MyRecylerViewHolder> {

    protected Context context;
    protected List<T> mDatas;
    protected OnItemClickLitener mOnItemClickLitener;
    private int layoutId;

    public BaseRecylerAdapter(Context context, List<T> mDatas, int layoutId) {
        this.context = context;
        this.mDatas = mDatas;
        this.layoutId = layoutId;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public abstract void convert(MyRecylerViewHolder holder, int position);

    @Override
    public MyRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        return new MyRecylerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyRecylerViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so after inserts or removals the listener
                // gets the current index; NO_POSITION (-1) during a pending update is skipped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickLitener != null && pos >= 0) {
                    mOnItemClickLitener.onItemClick(v, pos);
                }
            }
        });
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 用给定列表替换全部数据并刷新
     */
    public void addAllAndClear(List<T> datas) {
        // Because the list is copied, later changes to the caller's list don't show until the next
        // call; a null argument throws.
        mDatas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }
}
