/*
 * A ViewPager whose swipe gestures can be turned off at runtime, while programmatic page changes
 * keep working either way.
 */
package com.drarivia.chartmer.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager；关闭后只能用 setCurrentItem 切换页面
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Starts true, so swiping works until setScanScroll(false) is called.
     */
    private boolean isCanScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否允许手势滑动
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, && short-circuits and super is never called, so the pager neither
        // intercepts nor consumes touches; they stay with its children or bubble up.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
