// Stand-in for daimajia AndroidSwipeLayout 1.2 (com.daimajia.swipe.adapters.RecyclerSwipeAdapter):
// the members this app calls, written for it.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

    /**
     * Id of the SwipeLayout inside the row at position.
     */
    public abstract int getSwipeLayoutResourceId(int position);
}
