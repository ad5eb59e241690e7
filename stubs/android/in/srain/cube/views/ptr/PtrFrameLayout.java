// Stand-in for ultra-ptr, load-more fork (in.srain.cube.views.ptr.PtrFrameLayout): the members this
// app calls, written for it. Holds one content child; pulling it down at its top starts a refresh,
// pulling it up at its bottom starts loading more (as the mode and the handler allow), and
// refreshComplete() ends either. A header/footer (see PtrClassicFrameLayout) waits outside the
// top/bottom edge and slides in with the content.
package in.srain.cube.views.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        NONE, BOTH
    }

    /**
     * States told to onUiState: pulling, far enough to start on release, working, complete.
     */
    static final int STATE_PULL = 0;
    static final int STATE_RELEASE = 1;
    static final int STATE_BUSY = 2;
    static final int STATE_COMPLETE = 3;

    View mHeaderView;
    View mFooterView;

    private PtrHandler mPtrHandler;
    private Mode mMode = Mode.BOTH;
    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private boolean mPullToRefresh;
    private boolean mKeepHeaderWhenRefresh = true;

    private final int mTouchSlop;
    private float mDownY;
    /**
     * 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise.
     */
    private int mPulling;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mOffset;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Finger distance per pixel of pull.
     */
    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    /**
     * How far, as a share of the header height, a pull must go to start.
     */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    /**
     * Time to slide back after a release.
     */
    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    /**
     * Time to hide the header after refreshComplete().
     */
    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    /**
     * true starts as soon as the pull is far enough; false waits for the release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    /**
     * true while a refresh or a load-more runs.
     */
    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Starts a refresh as if pulled down.
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && mPtrHandler != null) {
                    start(false);
                }
            }
        });
    }

    public void refreshComplete() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        onUiState(mLoadingMore, STATE_COMPLETE);
        animateTo(0, mDurationToCloseHeader);
    }

    /**
     * Lets a header/footer show the state; footer tells which one.
     */
    void onUiState(boolean footer, int state) {
    }

    private View getContent() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    private float getThreshold(boolean footer) {
        View bar = footer ? mFooterView : mHeaderView;
        return bar == null ? 0 : bar.getHeight() * mRatioOfHeaderHeightToRefresh;
    }

    private void start(boolean footer) {
        mRefreshing = true;
        mLoadingMore = footer;
        onUiState(footer, STATE_BUSY);
        View bar = footer ? mFooterView : mHeaderView;
        float hold = mKeepHeaderWhenRefresh && bar != null ? bar.getHeight() : 0;
        animateTo(footer ? -hold : hold, mDurationToClose);
        if (footer) {
            ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        } else {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void animateTo(float target, int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * Which pull a move of dy from the down point may start: 1 header, -1 footer, 0 none.
     */
    private int checkPull(float dy) {
        if (mRefreshing || mPtrHandler == null || Math.abs(dy) <= mTouchSlop) {
            return 0;
        }
        if (dy > 0 && mMode == Mode.BOTH
                && mPtrHandler.checkCanDoRefresh(this, getContent(), mHeaderView)) {
            return 1;
        }
        if (dy < 0 && mMode == Mode.BOTH && mPtrHandler instanceof PtrHandler2
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, getContent(), mFooterView)) {
            return -1;
        }
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (mHeaderView != null) {
            mHeaderView.layout(0, -mHeaderView.getMeasuredHeight(), width, 0);
        }
        if (mFooterView != null) {
            mFooterView.layout(0, height, width, height + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPulling == 0) {
            mPulling = checkPull(ev.getY() - mDownY);
        }
        return mPulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0) {
                    mPulling = checkPull(ev.getY() - mDownY);
                }
                if (mPulling != 0) {
                    boolean footer = mPulling < 0;
                    float offset = (ev.getY() - mDownY) / mResistance;
                    setOffset(footer ? Math.min(0, offset) : Math.max(0, offset));
                    boolean far = Math.abs(mOffset) >= getThreshold(footer);
                    if (far && mPullToRefresh) {
                        mPulling = 0;
                        start(footer);
                    } else {
                        onUiState(footer, far ? STATE_RELEASE : STATE_PULL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling != 0) {
                    boolean footer = mPulling < 0;
                    mPulling = 0;
                    if (mOffset != 0 && Math.abs(mOffset) >= getThreshold(footer)) {
                        start(footer);
                    } else {
                        animateTo(0, mDurationToClose);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
