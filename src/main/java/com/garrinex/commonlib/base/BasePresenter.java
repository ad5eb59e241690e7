/*
 * Base presenter that holds its view weakly and counts the requests still running for it, turning
 * request callbacks into view calls. attachView sets the view reference and the request list, and
 * catchRequest adds a request. Each onComplete or onErrors removes that request again and hides
 * the loading view once none are left. Errors are first mapped by processException to an
 * ErrorMessage with a numeric code, then passed to the view and to an optional ITaskMonitor. After
 * detacheView no callback reaches a view.
 */
package com.garrinex.commonlib.base;

import android.net.ParseException;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.IRequsetCB;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.http.base.ITaskMonitor;
import com.garrinex.commonlib.http.base.RxException;
import com.google.gson.JsonParseException;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.subjects.PublishSubject;

/**
 * Presenter基类，简单泛型强转，省去各个Presenter的繁琐
 */

public abstract class BasePresenter<T> implements IRequsetCB {

    /**
     * Stores the lifecycle subject for subclasses; nothing in this class reads it.
     */
    public void bindLifeCycle(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        this.lifecycleSubject = lifecycle;
    }

    /**
     * Held weakly so the presenter does not keep the view alive; getView yields null once the view
     * is collected or detached.
     */
    protected WeakReference<T> mViewRef;
    /**
     * Requests still running for this view; when its size drops to zero the loading view is
     * hidden.
     */
    private List<BURequest> requests;
    protected PublishSubject<ActivityLifeCycleEvent> lifecycleSubject;

    /**
     * 绑定view，并准备与之关联的request列表
     *
     * @param view
     */
    public void attachView(T view) {
        if (requests == null) {
            requests = new ArrayList<>();
        }
        this.mViewRef = new WeakReference<>(view);
    }

    /**
     * 释放与此同时view关联上的request
     */
    public void detacheView() {
        // Left null afterwards, so releaseRequest reports 0 and a later catchRequest starts a new
        // list.
        if (requests != null) {
            requests.clear();
            requests = null;
        }

        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }

    }

    protected T getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }


    /**
     * if the view implement a loading view,then this method will be invoked
     */
    public void showLoading() {
        if (getView() != null && getView() instanceof IBaseView) {
            ((IBaseView) getView()).showLoading();
        }
    }

    /**
     * if the view implement a loading view,then this method will be invoked
     */
    public void cancelLoading() {
        if (getView() != null && getView() instanceof IBaseView) {
            ((IBaseView) getView()).cancelLoading();
        }
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public void catchRequest(BURequest request) {
        if (requests == null) {
            requests = new ArrayList<>();
        }
        requests.add(request);
    }

    /**
     * Removes one occurrence and returns how many remain: two caught and one released gives 1, so
     * loading stays shown. A request caught twice must be released twice, and a detached presenter
     * returns 0.
     */
    public int releaseRequest(BURequest request) {
        if (requests == null) {
            return 0;
        }
        if (requests.contains(request)) {
            requests.remove(request);
        }
        return requests.size();
    }


    public void onErrors(BURequest request, Throwable e) {
        onErrors(request, e, null);
    }

    /**
     * The request is released only when the view is an IBaseView, so otherwise it stays counted;
     * the processor is told in every case, even with no view.
     */
    @Override
    public void onErrors(BURequest request, Throwable e, ITaskMonitor processor) {

        ErrorMessage err = processException(e);

        if (getView() != null && getView() instanceof IBaseView) {
            ((IBaseView) getView()).onError(err);
            if (this.releaseRequest(request) == 0) {
                ((IBaseView) getView()).cancelLoading();
            }
        }

        if (processor != null) {
            processor.onTask2Process(err);
        }


    }


    @Override
    public void onComplete(int taskid, BURequest request) {

        if (getView() != null && getView() instanceof IBaseView) {
            ((IBaseView) getView()).onComplete(taskid);
            if (this.releaseRequest(request) == 0) {
                ((IBaseView) getView()).cancelLoading();
            }
        }

    }


    //=============安全错误提示================

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * HTTP failures give code 0 with the status in the text, so a 404 reads as the prefix followed
     * by 404. Parse failures give -1, ConnectException 1, UnknownHostException 2 and RxException
     * -2. Any other type returns null, which onErrors passes on unchanged.
     */
    public ErrorMessage processException(Throwable e) {
        ErrorMessage err = new ErrorMessage();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            err.setCode(0);
            err.setMessage("网络异常: " + httpException.code());
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            err.setCode(-1);
            err.setMessage("解析错误：" + e.getMessage());
        } else if (e instanceof ConnectException) { // 连接网络错误
            err.setCode(1);
            err.setMessage("连接失败");
        } else if (e instanceof UnknownHostException) {
            err.setCode(2);
            err.setMessage("当前网络不可用，请检查您的设置！");
        } else if (e instanceof RxException) {
            err.setCode(-2);
            // Uses the wrapped cause's message, not the RxException's own, so the cause must be
            // non-null.
            err.setMessage( e.getCause().getMessage());
        } else {
            err = null;
        }
        return err;
    }

}
