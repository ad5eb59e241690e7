/*
 * Sends the dispatched-waybill screen's requests through CarService and routes each unwrapped
 * result to the attached view. Each method builds a BURequest with string values and composes
 * RxHelper.handleResult with the DESTROY event and lifecycleSubject, which turns BUResponse<T>
 * into T. onNext forwards to the view only while getView() is non-null, and errors go to onErrors.
 * The list request also ends the pull-to-refresh animation it was given.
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
import com.drarivia.chartmer.bundles.market.car.model.EndCarInfo;
import com.drarivia.chartmer.bundles.market.car.model.PrePayBean;

import rx.Observable;
import rx.Subscriber;

public class EndSendCarPresenter extends BasePresenter<EndSendCarContract.View> implements EndSendCarContract.Presenter {

    private CarService service;

    public EndSendCarPresenter() {
        // The service is built once per presenter against a fixed base URL, and all three requests
        // share it.
        service = new RxRetrofit.Builder("https://tms.example:90/tms-service/").build().create(CarService.class);
    }

    @Override
    public void getListInfo(MyPtr mPtrFrame, String companyId, int page, int limit, String groupId, String key) {
        // Typed to map BUResponse<EndCarInfo> to EndCarInfo, so subscribers see only the payload.
        Observable.Transformer<BUResponse<EndCarInfo>,EndCarInfo> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY,lifecycleSubject);
        service.getEndSaleOrderInfo(new BURequest()
                .put("page",""+page)
                .put("limit",""+limit)
                .put("companyId",""+companyId)
                .put("groupId",""+groupId)
                .put("keyWords",""+key))
                .compose(transformer)
                .subscribe(new Subscriber<EndCarInfo>() {
                    @Override
                    public void onCompleted() {
                        // Checked first so a load that finishes after the user released the frame
                        // does not call refreshComplete twice.
                        if (mPtrFrame.isRefreshing()) {
                            mPtrFrame.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("xmx", "onError");
                        // Errors skip onNext, so the fragment's page counter is not advanced and a
                        // retry requests the same page.
                        onErrors(null,e);
                        if (mPtrFrame.isRefreshing()) {
                            mPtrFrame.refreshComplete();
                        }
                    }

                    @Override
                    public void onNext(EndCarInfo data) {
                        // A detached view drops the result; the fragment's list and page then stay
                        // unchanged.
                        if (getView() != null){
                            getView().onListInfoCallBack(data);
                            getView().cancelLoading();
                        }
                    }
                });
    }

    @Override
    public void cancelBill(long wayBillId) {
        Observable.Transformer<BUResponse<BaseDto>,BaseDto> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY,lifecycleSubject);
        service.cancelBill(new BURequest()
                .put("wayBillId",wayBillId+""))
                .compose(transformer)
                .subscribe(new Subscriber<BaseDto>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("xmx", "onError");
                        onErrors(null,e);
                    }

                    @Override
                    public void onNext(BaseDto data) {
                        if (getView() != null){
                            getView().onCancelBack(data);
                            getView().cancelLoading();
                        }
                    }
                });
    }

    @Override
    public void prePay(long staff_id, String staff_name, String wayBillIds) {
        Observable.Transformer<BUResponse<PrePayBean>,PrePayBean> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY,lifecycleSubject);
        service.prePay(new BURequest()
                .put("staff_id",""+staff_id)
                .put("staff_name",""+staff_name)
                .put("wayBillIds",""+wayBillIds))
                .compose(transformer)
                .subscribe(new Subscriber<PrePayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("xmx", "onError");
                        onErrors(null,e);
                    }

                    @Override
                    public void onNext(PrePayBean data) {
                        // Unlike the other two requests, loading is not cancelled here;
                        // onPrePayBack cancels it itself.
                        if (getView() != null){
                            getView().onPrePayBack(data);
                        }
                    }
                });
    }

}
