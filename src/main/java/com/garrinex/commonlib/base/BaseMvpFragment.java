/*
 * Base fragment for MVP screens, parallel to the activity base. onAttach keeps the context,
 * creates and attaches the presenter and reads the screen size. onCreateView registers a receiver
 * on the host activity that sends connectivity changes to onNetworkChanged and other registered
 * actions to onRecive. Lifecycle callbacks emit events to lifecycleSubject. onDestroyView hides
 * the progress overlay and unregisters the receiver, and onDetach runs the subclass clear() before
 * detaching the presenter. Each showLoading builds a new transparent, touch-blocking overlay with
 * a centred spinner on the activity's content view.
 */
package com.garrinex.commonlib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.NetWorkUtil;

import rx.subjects.PublishSubject;

public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends Fragment implements IBaseView,IBroadcastMonitor {
	protected T mPresenter;

	/**
	 * Context received in onAttach; initBaseData reads it, so it is set before that call.
	 */
	protected Context mcontext;

	protected int winW;
	
	protected int winH;
	
	/**
	 * The overlay from the latest showLoading, or null once cleared.
	 */
	protected FrameLayout mProgressBar;
	
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();
    
    protected abstract T createPresenter();
    
    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * Called from onDetach before the presenter is detached.
     */
    public abstract void clear();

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
			// -1 from NetWorkUtil means disconnected; other values pass on as the network type.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				// 提取网络状态
				int netWorkState = NetWorkUtil.getNetWorkState(context);
				// 通知UI 网络发生改变
				boolean isConnected = netWorkState != -1;
				onNetworkChanged(isConnected, netWorkState);
			} else {
				onRecive(intent);
			}
		}

	};

	/**
	 * A null intent is replaced with an empty one; the target is resolved against the host
	 * activity, so the fragment must be attached.
	 */
	public void StartActivity(Class<?> target, Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(getActivity(), target);
		startActivity(intent);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(mcontext);
		mcontext = context;

		// Created in onAttach, so the presenter exists before onCreate and survives view
		// recreation until onDetach releases it.
		mPresenter = createPresenter();

		if (mPresenter != null) {
			mPresenter.attachView((V) this);
			mPresenter.bindLifeCycle(lifecycleSubject);
		}

		initBaseData();
		initProgress();
	}

	/**
	 * 网络状体改变，Wifi、3GP
	 */
	@Override
	public void onNetworkChanged(boolean isConnected, int networkType) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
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

		// Registered on the host activity each time the view is created; onDestroyView unregisters
		// it.
		getActivity().registerReceiver(mReceiver, filter);
		// Any overlay left from an earlier view is hidden and dropped.
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
			mProgressBar = null;
		}

		// Subclasses that inflate their own view still need this call for the receiver to be
		// registered.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
		super.onPause();
	}

	@Override
	public void onResume() {
		lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
		super.onResume();

	}

	@Override
	public void onStop() {
		lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// DESTROY is emitted after super.onDestroy, unlike the other events, which precede the
		// super call.
		lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
	}

	@Override
	public void onDetach() {
		// clear runs while the presenter is still attached.
		clear();

		if (mPresenter != null) {
			mPresenter.detacheView();
			mPresenter = null;
		}

		super.onDetach();
	}

	@Override
	public void onDestroyView() {

		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
			mProgressBar = null;
		}

		// A failure to unregister, for example when no receiver is registered, is swallowed so
		// view teardown continues.
		try{
            getActivity().unregisterReceiver(mReceiver);
	    } catch(Exception e){

	    }

		super.onDestroyView();
	}

	protected void initBaseData() {
		winW = mcontext.getResources().getDisplayMetrics().widthPixels;
		winH = mcontext.getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public void onError(ErrorMessage err) {
		// Codes of zero or more show a toast and negative codes show a dialog.
		if (err.getCode() >= 0) {
			DialogUtil.makeToast(getActivity(), err.getMessage());
		} else {
			DialogUtil.showPositiveDialog(getActivity(), err.getMessage());
		}
	}

	@Override
	public void onError(String err) {
		// Null or empty strings are ignored, whereas onException only skips null.
		if(!TextUtils.isEmpty(err))
			DialogUtil.showPositiveDialog(getActivity(), err);
	}

	@Override
	public void onException(String message) {
		if (message!=null)
			DialogUtil.makeToast(getActivity(), message);
	}

	/*****
	 * 异步逻辑执行完成回调
	 * @param taskid
	 */
	@Override
	public void onComplete(int taskid) {

	}
	
    protected void initProgress()
    {
    }

	@Override
	public void showLoading() {
		// The previous overlay is hidden and replaced by a freshly built one.
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
			mProgressBar = null;
		}

		if (mProgressBar == null) {
			mProgressBar = CreateProgressBar(this);
		}

		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void cancelLoading() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

    public FrameLayout CreateProgressBar(Fragment fmg)
    {
        FrameLayout layout = null;
        // A null fragment yields null, which showLoading then skips.
        if(fmg!=null){
            FrameLayout.LayoutParams paramsMATCH = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
            FrameLayout.LayoutParams paramsWRAP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

            layout = new FrameLayout(fmg.getActivity());

            // 透明的可点击遮罩层，拦截下层点击
            View view = new View(fmg.getContext());
            // Alpha 0x00 makes the colour fully transparent whatever its red and blue parts.
            int transColor = Color.argb(0x00, 0xff, 0x00, 0xff);
            view.setBackgroundColor(transColor);
            view.setClickable(true);
            view.setLayoutParams(paramsMATCH);
            layout.addView(view);

            ProgressBar progressBar = new ProgressBar(fmg.getActivity());
            // Wrap-content size with centre gravity places the spinner in the middle of the
            // overlay.
            paramsWRAP.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(paramsWRAP);
            layout.addView(progressBar);
            // Added to the activity's content view rather than the fragment's view, so it covers
            // the whole window content.
            fmg.getActivity().addContentView(layout, paramsMATCH);
        }
		return layout;
    }
}
