/*
 * Fetches a paged, sorted list of WaitCarInfo and sends order-forward and sale-cancel requests,
 * all through one CarService that the constructor builds. Each method packs its arguments as
 * string fields into a BURequest. It then composes the call with RxHelper.handleResult, whose type
 * maps a BUResponse<T> to T and which is tied to lifecycleSubject at DESTROY, and subscribes. A
 * result reaches the attached view's callback, followed by cancelLoading, and a failure is logged
 * and passed to the base class's onErrors. Only getListInfo also finishes the caller's
 * pull-to-refresh frame, on either completion or error.
 */
package com.drarivia.chartmer.bundles.market.car;

import android.util.Log;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.garrinex.commonlib.widget.MyPtr;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;

import rx.Observable;
import rx.Subscriber;

public class WaitSendCarPresenter extends BasePresenter<WaitSendCarContract.View> implements WaitSendCarContract.Presenter {
    //RxRetrofit Service
    private CarService service;

    public WaitSendCarPresenter() {
        // Built once per presenter, so all three requests share the same Retrofit client and base
        // URL.
        service = new RxRetrofit.Builder("https://tms-api.example:90/tms-service/").build().create(CarService.class);
    }

    @Override
    public void getListInfo(final MyPtr mPtrFrame, String companyId, int page, int limit, String flag) {
        // The transformer is built per call, and its type shows it unwraps the BUResponse envelope
        // so the subscriber receives the WaitCarInfo payload itself.
        Observable.Transformer<BUResponse<WaitCarInfo>, WaitCarInfo> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // Every value is turned into a string by concatenation, so page 2 and limit 10 go out as
        // "2" and "10", and a null companyId or flag goes out as the text "null"; flag is sent
        // under the key sort.
        service.getSaleOrderInfo(new BURequest()
                        .put("page", "" + page)
                        .put("limit", "" + limit)
                        .put("companyId", "" + companyId)
                        .put("sort", "" + flag))
                .compose(transformer)
                .subscribe(new Subscriber<WaitCarInfo>() {
                    @Override
                    public void onCompleted() {
                        // RxJava calls either onCompleted or onError, never both, so each ends the
                        // pull-to-refresh.
                        mPtrFrame.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("xmx", "onError");
                        // Hands the Throwable to the base presenter's onErrors with a null first
                        // argument.
                        onErrors(null, e);
                        // Runs whether or not a view is still attached, because mPtrFrame was
                        // captured when the request was made.
                        mPtrFrame.refreshComplete();
                    }

                    @Override
                    public void onNext(WaitCarInfo data) {
                        // The view can be detached by the time the response arrives, so the
                        // callback and cancelLoading run only while getView() is non-null.
                        if (getView() != null) {
                            getView().onListInfoCallBack(data);
                            getView().cancelLoading();
                        }
                    }
                });
    }

    /**
     * Sends saleIds unchanged as one string field along with the staff id and name, and reports
     * success to the view through onOrderForward.
     */
    @Override
    public void orderForward(String saleIds, long staff_id, String staff_name) {
        Observable.Transformer<BUResponse<BaseDto>, BaseDto> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.orderForward(new BURequest()
                        .put("saleIds", "" + saleIds)
                        .put("staff_id", "" + staff_id)
                        .put("staff_name", "" + staff_name))
                .compose(transformer)
                .subscribe(new Subscriber<BaseDto>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("xmx", "onError");
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(BaseDto data) {
                        if (getView() != null) {
                            getView().onOrderForward(data);
                            getView().cancelLoading();
                        }
                    }
                });
    }


    /**
     * Follows the same flow as orderForward for a single sale_id and reports success through
     * onCancelBack; no refresh frame is involved, so nothing is finished on completion or error.
     */
    @Override
    public void cancelSale(long sale_id, long staff_id, String staff_name) {
        Observable.Transformer<BUResponse<BaseDto>, BaseDto> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.cancelSale(new BURequest()
                        .put("sale_id", "" + sale_id)
                        .put("staff_id", "" + staff_id)
                        .put("staff_name", "" + staff_name))
                .compose(transformer)
                .subscribe(new Subscriber<BaseDto>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("xmx", "onError");
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(BaseDto data) {
                        if (getView() != null) {
                            getView().onCancelBack(data);
                            getView().cancelLoading();
                        }
                    }
                });
    }

}
