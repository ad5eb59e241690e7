// Stand-in for daimajia AndroidSwipeLayout 1.2 (com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl):
// the members this app calls, written for it. Remembers which SwipeLayout shows which position.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.Map;
import java.util.WeakHashMap;

public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter mAdapter;
    private final Map<SwipeLayout, Integer> mPositions = new WeakHashMap<>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Called from onBindViewHolder; a row rebound to another position starts closed.
     */
    public void bindView(View view, int position) {
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(mAdapter.getSwipeLayoutResourceId(position));
        Integer old = mPositions.put(swipeLayout, position);
        if (old == null || old != position) {
            swipeLayout.close();
        }
    }

    public void closeItem(int position) {
        for (Map.Entry<SwipeLayout, Integer> entry : mPositions.entrySet()) {
            if (entry.getValue() == position) {
                entry.getKey().close();
            }
        }
    }

    public void closeAllItems() {
        for (SwipeLayout swipeLayout : mPositions.keySet()) {
            swipeLayout.close();
        }
    }
}
