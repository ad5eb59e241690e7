// Stand-in for the WheelPicker of com.itheima.wheelpicker (its generated R sits in src/main/java):
// the members this app calls, written for it. Draws five rows with the selected item in the middle;
// a drag or fling turns the wheel, it settles on the nearest item and reports it through
// OnWheelChangeListener; a tap on a row turns that row to the middle. XML attributes are not read.
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SCROLLING = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    private final int mTouchSlop;
    private final int mMinimumFlingVelocity;
    private final int mMaximumFlingVelocity;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private OnWheelChangeListener mListener;

    private List mData = new ArrayList();
    private int mSelectedItemPosition;
    /**
     * Scroll distance; item i sits in the middle when it equals i * mItemHeight.
     */
    private int mScrollY;
    private float mDownY;
    private float mLastY;
    private boolean mMoved;

    private final Runnable mTurnRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollWheelTo(mScroller.getCurrY());
                postOnAnimation(this);
            } else {
                scrollWheelTo(mScroller.getFinalY());
                mSelectedItemPosition = Math.round((float) mScrollY / mItemHeight);
                if (mListener != null) {
                    mListener.onWheelSelected(mSelectedItemPosition);
                    mListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                }
            }
        }
    };

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mItemHeight = (int) (textSize * 2.2f);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new Scroller(context);
    }

    /**
     * Items are shown with String.valueOf; the selection stays where it was, within the new list.
     */
    public void setData(List data) {
        mData = data;
        setSelectedItemPosition(mSelectedItemPosition);
        requestLayout();
    }

    /**
     * Puts the item in the middle at once; the listener is not told.
     */
    public void setSelectedItemPosition(int position) {
        mScroller.forceFinished(true);
        removeCallbacks(mTurnRunnable);
        mSelectedItemPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollY = mSelectedItemPosition * mItemHeight;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    private int getMaxScrollY() {
        return Math.max(0, mData.size() - 1) * mItemHeight;
    }

    private void scrollWheelTo(int scrollY) {
        mScrollY = Math.max(0, Math.min(scrollY, getMaxScrollY()));
        if (mListener != null) {
            mListener.onWheelScrolled(mScrollY);
        }
        invalidate();
    }

    /**
     * Turns the wheel, over duration ms, to the item nearest to scrollY; it is then selected.
     */
    private void turnTo(int scrollY, int duration) {
        int target = Math.max(0, Math.min(Math.round((float) scrollY / mItemHeight) * mItemHeight, getMaxScrollY()));
        mScroller.forceFinished(true);
        mScroller.startScroll(0, mScrollY, 0, target - mScrollY, duration);
        if (mListener != null) {
            mListener.onWheelScrollStateChanged(SCROLL_STATE_SCROLLING);
        }
        removeCallbacks(mTurnRunnable);
        postOnAnimation(mTurnRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + mItemHeight + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ITEMS * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        int middle = Math.round((float) mScrollY / mItemHeight);
        float textOffset = -(mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = middle - VISIBLE_ITEMS / 2 - 1; i <= middle + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            mPaint.setColor(i == middle ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            float y = centerY + i * mItemHeight - mScrollY;
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mScroller.forceFinished(true);
                removeCallbacks(mTurnRunnable);
                mDownY = event.getY();
                mLastY = mDownY;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                    if (mListener != null) {
                        mListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                    }
                }
                if (mMoved) {
                    scrollWheelTo(mScrollY + (int) (mLastY - event.getY()));
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                if (mMoved && Math.abs(velocityY) > mMinimumFlingVelocity) {
                    mScroller.fling(0, mScrollY, 0, -velocityY, 0, 0, 0, getMaxScrollY());
                    turnTo(mScroller.getFinalY(), mScroller.getDuration());
                } else if (mMoved) {
                    turnTo(mScrollY, 250);
                } else {
                    // A tap on a row above or below the middle turns that row to the middle.
                    turnTo(mScrollY + Math.round((event.getY() - getHeight() / 2f) / mItemHeight) * mItemHeight, 250);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                turnTo(mScrollY, 250);
                break;
            default:
                return true;
        }
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        return true;
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
