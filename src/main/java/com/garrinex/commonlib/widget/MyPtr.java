/*
 * A PtrClassicFrameLayout with the two constructors needed for creation in code and inflation from
 * XML. It adds no behaviour of its own.
 */
package com.garrinex.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 下拉刷新/上拉加载布局
 */
public class MyPtr extends PtrClassicFrameLayout {

    public MyPtr(Context context) {
        super(context);
    }

    public MyPtr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
