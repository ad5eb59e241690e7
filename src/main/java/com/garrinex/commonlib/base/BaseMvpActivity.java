/*
 * Base activity for MVP screens. onCreate registers the activity with the collectors, creates and
 * attaches the presenter, reads the screen size and registers one broadcast receiver, and only
 * then inflates the layout into a BaseViewHolder before calling initView and initData. Each
 * lifecycle callback pushes an event to lifecycleSubject, to which the presenter is bound. The
 * receiver routes connectivity changes to onNetworkChanged, finishes the activity on app_quite and
 * forwards subclass actions to onRecive. onDestroy undoes the registration, hides the loading
 * overlay and detaches the presenter.
 */
package com.garrinex.commonlib.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garrinex.commonlib.R;
import com.garrinex.commonlib.components.Loading;
import com.garrinex.commonlib.components.StatusBarUtils;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.ActivityUtil;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.NetWorkUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import rx.subjects.PublishSubject;

public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends BaseActivity implements IBaseView, IBroadcastMonitor {
    protected T mPresenter;

    /**
     * Wraps the inflated root view; subclasses look up views through it from initView onward.
     */
    public BaseViewHolder helper;

    /**
     * Width and height in pixels, filled by initBaseData before the layout is inflated.
     */
    protected int winW;

    protected int winH;

    /**
     * A PublishSubject replays nothing, so a subscriber bound in onCreate after the CREATE
     * emission does not receive CREATE.
     */
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    protected View mLoading;

    public abstract int getLayoutResource();

    protected abstract T createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Subclasses may return one extra action to listen for; null or empty adds nothing.
     */
    @Override
    public String onRegister() {
        return null;
    }

    @Override
    public void onRecive(Intent intent) {

    }

    @Override
    public String[] onRegisters() {
        return null;
    }

    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // NetWorkUtil returns -1 for no connection; any other value is passed on as the
            // network type.
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 提取网络状态
                int netWorkState = NetWorkUtil.getNetWorkState(context);
                // 通知UI 网络发生改变
                boolean isConnected = netWorkState != -1;
                onNetworkChanged(isConnected, netWorkState);

            }

            else if (intent.getAction().equals(
                    "app_quite")) {
                // Each base activity has its own receiver, so one app_quite broadcast finishes
                // every instance that is still registered.
                finish();
            } else {
                onRecive(intent);
            }
        }

    };

    @Override
    public void showLoading() {
        // The overlay view is created once and then reused; hiding it before showing just resets
        // its visibility.
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }

        if (mLoading == null) {
            mLoading = CreateLoading(this);
        }

        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cancelLoading() {
        if (mLoading != null) {

            mLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 网络状体改变，Wifi、3GP
     */
    @Override
    public void onNetworkChanged(boolean isConnected, int networkType) {
        if (isConnected) {
            Log.d("cxd network", "网络已连接");
        } else {
            Log.d("cxd network", "网络已断开");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate so finishAllActivity can reach the activity from the
        // start of its creation.
        ActivityCollectorUtil.addActivity(this);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(this).onAppStart();

        //设置Activity状态栏颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.color.none);

        ActivityUtil.addActivity(this);

        mPresenter = createPresenter();

        if (mPresenter != null) {
            // Unchecked cast: a subclass must implement V for the presenter to use this view.
            mPresenter.attachView((V) this);
            mPresenter.bindLifeCycle(lifecycleSubject);
        }

        // Run before inflation so initView and initData can already use winW and winH.
        initBaseData();
        initProgress();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("app_quite");
        String action = onRegister();
        if (!TextUtils.isEmpty(action)) {
            filter.addAction(action);
        }

        String[] actions = onRegisters();
        if (actions != null && actions.length > 0) {
            for (String a : actions) {
                if (!TextUtils.isEmpty(a)) {
                    filter.addAction(a);
                }
            }
        }

        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity.
        registerReceiver(mReceiver, filter);
        // Inflating with a null parent means the root's layout attributes from XML are not
        // applied.
        helper = new BaseViewHolder(this.getLayoutInflater().inflate(getLayoutResource(), null));
        setContentView(helper.itemView);
        initView();
        initData();
    }

    @Override
    protected void onPause() {

        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
        // A visible overlay is hidden when the activity leaves the foreground.
        if (isLoading()) {
            cancelLoading();
        }

    }

    @Override
    protected void onResume() {

        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {

        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        ActivityCollectorUtil.removeActivity(this);
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
            mLoading = null;
        }
        unregisterReceiver(mReceiver);
        if (mPresenter != null) {
            mPresenter.detacheView();
            mPresenter = null;
        }
        super.onDestroy();
        // DESTROY is emitted last, after the presenter has been detached and set to null.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);

    }




    @Override
    public void onError(ErrorMessage err) {
        // A null error is ignored; otherwise its message appears in a dialog.
        if (err!=null)
            DialogUtil.showPositiveDialog(this, err.getMessage());

    }


    /**
     * 异步逻辑执行完成回调
     *
     * @param taskid
     */
    @Override
    public void onComplete(int taskid) {

    }

    protected void initBaseData() {
        winW = this.getResources().getDisplayMetrics().widthPixels;
        winH = this.getResources().getDisplayMetrics().heightPixels;
    }

    protected void initProgress() {
    }

    public boolean isLoading() {
        // isShown is true only when the view and all its ancestors are visible and it is attached
        // to a window.
        if (mLoading != null && mLoading.isShown()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onError(String err) {
        if (err!=null)
            DialogUtil.showPositiveDialog(this, err);
    }

    @Override
    public void onException(String message) {
        if (message!=null)
            DialogUtil.makeToast(this, message);
    }


    /**
     * 创建等待层并添加到界面
     *
     * @param context 上下文，必须为Activity对象
     * @return 已经添加到界面的View对象
     */
    public View CreateLoading(Activity context) {
        FrameLayout.LayoutParams paramsMATCH = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Loading.getInstance supplies the overlay; if it already has a parent it is returned as
        // is, otherwise it is added over the whole content view with MATCH_PARENT in both
        // directions.
        FrameLayout layout = Loading.getInstance(context);

        final ViewGroup vg = (ViewGroup) layout.getParent();
        if (vg != null) {

            for (int i = 0; i < vg.getChildCount(); i++) {
                if (vg.getChildAt(i) == layout) {
                    return layout; // 已经添加到当前Activity的ContentView，直接显示.
                }
            }
        }
        context.addContentView(layout, paramsMATCH);
        return layout;
    }


}
