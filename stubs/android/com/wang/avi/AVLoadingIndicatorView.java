// Stand-in for AVLoadingIndicatorView (com.wang.avi.AVLoadingIndicatorView), written for this app:
// a ring of eight dots whose bright spot turns while the view is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Paints eight dots in a fixed orange and turns the bright one every 100 ms while shown; the
 * layout attributes are ignored, whereas the library reads its indicator style and colour from
 * them.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mAnimating;
    private int mStep;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF7E00"));
    }

    public void show() {
        setVisibility(VISIBLE);
        mAnimating = true;
        invalidate();
    }

    public void hide() {
        mAnimating = false;
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float dot = radius / 5f;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            // The dot at mStep is solid, the ones behind it fade out.
            mPaint.setAlpha(255 - 28 * ((mStep - i + DOTS) % DOTS));
            canvas.drawCircle(cx + (float) Math.cos(angle) * (radius - dot), cy + (float) Math.sin(angle) * (radius - dot), dot, mPaint);
        }
        if (mAnimating) {
            mStep = (mStep + 1) % DOTS;
            postInvalidateDelayed(100);
        }
    }
}
