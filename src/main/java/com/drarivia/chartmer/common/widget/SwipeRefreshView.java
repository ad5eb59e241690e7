/*
 * Adds load-more on top of pull-to-refresh. On its first layout it finds the first RecyclerView
 * child and attaches a scroll listener to it. When that list settles with no room to scroll
 * further down, loadMore calls the OnLoadListener unless a refresh is showing.
 */
package com.drarivia.chartmer.common.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新之外支持上拉加载：内部的 RecyclerView 滑到底部停下时回调 OnLoadListener
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener mOnLoadListener;
    /**
     * Set once a RecyclerView has been found, so later layouts don't add a second scroll listener;
     * if none is found, the search repeats on every layout.
     */
    private boolean mScrollAttached = false;

    public SwipeRefreshView(Context context) {
        super(context);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mScrollAttached) {
            // 第一个列表子控件（SwipeRefreshLayout 自己还带一个圆形进度子控件）
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RecyclerView) {
                    attachRecyclerView((RecyclerView) child);
                    mScrollAttached = true;
                    break;
                }
            }
        }
    }

    private void attachRecyclerView(RecyclerView recyclerView) {
        // Fires on every change to idle, so a list shorter than the view, which can never scroll
        // down, triggers a load each time a scroll ends.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 不能再向下滚动即到了底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        // onLoad is called again for every idle stop at the bottom; nothing here tracks an earlier
        // load that is still running.
        if (mOnLoadListener != null && !isRefreshing()) {
            mOnLoadListener.onLoad();
        }
    }
}
