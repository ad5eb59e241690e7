/*
 * Builds a Transformer that unwraps BUResponse envelopes into their res_data and turns non-success
 * codes into RxException errors. It runs the work on IO and delivers on the main thread, and it
 * ends the stream when a given lifecycle event fires.
 */
package com.garrinex.commonlib.http.base;

import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.exception.ErrorCode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 统一处理响应：请求在IO线程、结果回到主线程，解开BUResponse，到指定生命周期事件时停止
 */
public class RxHelper {

    public static <T> Observable.Transformer<BUResponse<T>, T> handleResult(final ActivityLifeCycleEvent event,
                                                                            final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new Observable.Transformer<BUResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BUResponse<T>> responseObservable) {
                // Without a subject the stream never stops early. takeFirst emits the first
                // matching event and completes, and only events published after subscription count
                // because a PublishSubject doesn't replay.
                Observable<ActivityLifeCycleEvent> stop = lifecycleSubject == null
                        ? Observable.<ActivityLifeCycleEvent>never()
                        : lifecycleSubject.takeFirst(new Func1<ActivityLifeCycleEvent, Boolean>() {
                            @Override
                            public Boolean call(ActivityLifeCycleEvent e) {
                                return e == event;
                            }
                        });
                // subscribeOn applies to the whole upstream chain, so the network call itself runs
                // on an IO thread.
                return responseObservable.flatMap(new Func1<BUResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BUResponse<T> response) {
                        if (ErrorCode.err_0x0000.equals(response.getEcode())) {
                            return Observable.just(response.getRes_data());
                        }
                        // The error keeps ecode and emsg, and also carries emsg as the cause's
                        // message, so subscribers can show it.
                        return Observable.error(new RxException(response.getEcode(), response.getEmsg(),
                                new Throwable(response.getEmsg())));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeUntil(stop);
            }
        };
    }
}
