/*
 * Keeps an image view's width and height in a fixed ratio: a positive mratioH makes height follow
 * width, and a positive mratioW makes width follow height. The ratios come from XML attributes or
 * from setters, each of which remeasures. setScaledWidth and setScaledHeight also store a fixed
 * pixel size, and onMeasure prefers it over a computed one. When fitting to the drawable is on, a
 * handler message reads the drawable's intrinsic size into both ratios, switches to FIT_XY and
 * remeasures. onMeasure turns the chosen sizes into EXACTLY specs before passing them to the
 * superclass.
 */
package com.garrinex.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.garrinex.commonlib.R;

/**
 * 根据控件宽高比例自适应大小的ImageView
 */
public class ScaledImageView extends AppCompatImageView {

    /**
     * A value of -1 means no ratio, because onMeasure acts on a ratio only when it is above 0.
     */
    public static float DEFAULT_RATIO_W = -1;
    public static float DEFAULT_RATIO_H = -1;
    private float mratioW;
    private float mratioH;
    private int sWidth = -1;
    private int sHeight = -1;
    private boolean isFitDrawable = false;
    private Drawable drawable;

    /**
     * The no-argument Handler binds to the constructing thread's looper, so this work runs on a
     * later turn of that loop and sees whatever drawable has been set by then.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isFitDrawable) {
                return;
            }
            drawable = getDrawable();
            if (drawable == null) {
                return;
            }
            if (drawable.getIntrinsicHeight() > 0
                    && drawable.getIntrinsicWidth() > 0) {
                float h = drawable.getIntrinsicHeight();
                float w = drawable.getIntrinsicWidth();
                // For example, a 200x100 drawable gives mratioH 0.5 and mratioW 2.0.
                mratioH = h / w;
                mratioW = w / h;
            }

            setScaleType(ImageView.ScaleType.FIT_XY);
            measure(getMeasuredWidth(), getMeasuredHeight());
        }
    };


    public ScaledImageView(Context context) {
        super(context);
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaledImageView, 0, 0);
        mratioW = a.getFloat(R.styleable.ScaledImageView_ratioW, DEFAULT_RATIO_W);
        mratioH = a.getFloat(R.styleable.ScaledImageView_ratioH, DEFAULT_RATIO_H);
        isFitDrawable = a.getBoolean(R.styleable.ScaledImageView_isFitContent, false);
        if (isFitDrawable) {
            handler.sendEmptyMessage(0);
        }
        a.recycle();
    }

    public boolean isFitDrawable() {
        return isFitDrawable;
    }

    public void setFitDrawable(boolean fitDrawable) {
        isFitDrawable = fitDrawable;
        handler.sendEmptyMessage(0);
    }

    public float getRatioW() {
        return mratioW;
    }

    public void setRatioW(float ratioW) {
        mratioW = ratioW;
        measure(getMeasuredWidth(), getMeasuredHeight());
    }

    public float getRatioH() {
        return mratioH;
    }

    public void setRatioH(float ratioH) {
        mratioH = ratioH;
        measure(getMeasuredWidth(), getMeasuredHeight());
    }

    public void setScaledWidth(float ratioW, int sHeight) {
        setRatioW(ratioW);
        // Adding 0.5f before the int cast rounds to the nearest pixel: height 300 with ratio 1.5
        // gives 450.5, which becomes 450.
        this.sWidth = (int) (sHeight * ratioW + 0.5f);
        this.sHeight = sHeight;
        measure(getMeasuredWidth(), getMeasuredHeight());
    }

    public void setScaledHeight(int sWidth, float ratioH) {
        setRatioH(ratioH);
        this.sHeight = (int) (sWidth * ratioH + 0.5f);
        this.sWidth = sWidth;
        measure(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Padding is subtracted first, so the ratios apply to the content size.
        widthSize-=getPaddingLeft() + getPaddingRight();
        heightSize-=getPaddingBottom() + getPaddingTop();

        if (mratioH > 0) {
            // 高度等比例于宽度
            if (sHeight > 0) {
                heightSize = sHeight;
                if (sWidth > 0) {
                    widthSize = sWidth;
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
                }
            } else {
                // For example, an EXACTLY width of 400 with mratioH 0.75 gives a height of 300.
                // Under AT_MOST the given height is kept but still forced to EXACTLY below.
                if (widthMode == View.MeasureSpec.EXACTLY || widthMode == View.MeasureSpec.UNSPECIFIED) {
                    heightSize = (int) (widthSize * mratioH + 0.5f);
                }
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
        }

        if (mratioW > 0) {
            // 宽度等比例于高度
            if (sWidth > 0) {
                widthSize = sWidth;
                if (sHeight > 0) {
                    heightSize = sHeight;
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
                }
            } else {
                // Because && binds tighter than ||, this reads: either the width is not exact and
                // the height is exact, or the height is unspecified.
                if (widthMode != View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY
                        || heightMode == View.MeasureSpec.UNSPECIFIED) {
                    widthSize = (int) (heightSize * mratioW + 0.5f);
                }
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
        }


        // When fitting to the drawable with both ratios set and one side no larger than the size
        // derived from the other, the computed sizes are applied directly and the superclass
        // measure is skipped.
        if (!(isFitDrawable && mratioW > 0 && mratioH > 0
                && (widthSize <= (int) (heightSize * mratioW + 0.5f) || heightSize <= (int) (widthSize * mratioH + 0.5f)))) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception thrown while drawing is caught and printed, so that frame draws nothing
        // instead of the exception propagating.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            System.out.println("ScaledImageView\u00a0\u00a0->\u00a0onDraw()\u00a0Canvas:\u00a0trying\u00a0to\u00a0use\u00a0a\u00a0recycled\u00a0bitmap");
        }
    }
}
