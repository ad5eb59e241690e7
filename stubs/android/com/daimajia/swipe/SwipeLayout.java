// Stand-in for daimajia AndroidSwipeLayout (com.daimajia.swipe.SwipeLayout): the members this app
// calls, written for it. A row whose surface (the last child) slides left by a horizontal drag to
// reveal the view given to addDrag(DragEdge.Right, view), laid out beyond the right edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        /**
         * Only the right edge exists here; the library's DragEdge also has Left, Top and Bottom.
         */
        Right
    }

    private View mRightView;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mDownOffset;
    private boolean mDragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addDrag(DragEdge dragEdge, View child) {
        mRightView = child;
        requestLayout();
    }

    /**
     * Shows the right view fully.
     */
    public void open() {
        // Jumps open at once, unlike the library, whose open() slides the surface smoothly.
        setOffset(-mRightView.getWidth());
    }

    public void close() {
        setOffset(0);
    }

    private float getOffset() {
        return getSurface().getTranslationX();
    }

    private View getSurface() {
        return getChildAt(getChildCount() - 1);
    }

    private void setOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRightView != null) {
            // The right view waits just outside the right edge and moves in with the surface.
            int width = right - left;
            mRightView.layout(width, mRightView.getTop(), width + mRightView.getMeasuredWidth(), mRightView.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mRightView != null && track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRightView == null) {
            return super.onTouchEvent(ev);
        }
        track(ev);
        int width = mRightView.getWidth();
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && mDragging) {
            setOffset(Math.max(-width, Math.min(0, mDownOffset + ev.getX() - mDownX)));
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mDragging) {
            // Released past half of the right view it stays open, otherwise it closes.
            if (getOffset() < -width / 2f) {
                open();
            } else {
                close();
            }
            mDragging = false;
        }
        return true;
    }

    /**
     * Notes the down point and decides, once the finger has moved mostly sideways past the touch
     * slop, that this is a drag of the row.
     */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDownOffset = getOffset();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                mDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }
}
