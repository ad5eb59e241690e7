/*
 * Turns BIContract.Presenter calls into POST requests on BIService and delivers the results to the
 * attached view. Each request is a BURequest of string fields, passed through
 * RxHelper.handleResult bound to the DESTROY event of lifecycleSubject, which turns the BUResponse
 * into its payload. Results reach the view only while getView() is non-null. Errors go to
 * onErrors, and list loads also close the refresh frame whether the call completes or fails.
 */
package com.drarivia.chartmer.bundles.market.bi;

import android.util.Log;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.garrinex.commonlib.widget.MyPtr;
import com.drarivia.chartmer.bundles.market.bi.model.BIInfoRes;

import rx.Observable;
import rx.Subscriber;

public class BIPresenter extends BasePresenter<BIContract.View> implements BIContract.Presenter {
    private BIService service;

    public BIPresenter() {
        // The Retrofit service is built once per presenter, and the paths in BIService are
        // resolved against this base.
        service = new RxRetrofit.Builder("https://tms.example:90/tms-service/").build().create(BIService.class);

    }

    @Override
    public void getListInfo(final MyPtr mPtrFrame, int page, int limit, Long groupId, Long companyId, int payStatus, int checkBillStatus, int driverAccountStatus, String start_time, String end_time) {
        Observable.Transformer<BUResponse<BIInfoRes>, BIInfoRes> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // Every value is sent as a string, and a status filter of -1 is sent as an empty string.
        service.getBIInfo(new BURequest().put("page", "" + page)
                .put("limit", "" + limit)
                .put("groupId", "" + groupId)
                .put("companyId", "" + companyId)
                .put("payStatus", payStatus == -1 ? "" : "" + payStatus)
                .put("checkBillStatus", checkBillStatus == -1 ? "" : "" + checkBillStatus)
                .put("driverAccountStatus", driverAccountStatus == -1 ? "" : "" + driverAccountStatus)
                .put("start_time", "" + start_time)
                .put("end_time", "" + end_time)).compose(transformer).subscribe(new Subscriber<BIInfoRes>() {
            @Override
            public void onCompleted() {
                // The refresh frame is closed both here and in onError, so the header or footer
                // closes however the call ends.
                mPtrFrame.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("xmx", "onError");
                onErrors(null, e);
                mPtrFrame.refreshComplete();
            }

            @Override
            public void onNext(BIInfoRes sResponse) {
                if (getView() != null) {
                    getView().onListInfoBack(sResponse);
                }
            }
        });
    }


    @Override
    public void checkBill(long staff_id, String staff_name, String wayBillIds) {
        Observable.Transformer<BUResponse<BaseDto>, BaseDto> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // Unlike getListInfo, this call does not touch the refresh frame; the view clears its
        // loading indicator in onCheckBillBack.
        service.checkBill(new BURequest().put("staff_id", "" + staff_id)
                .put("staff_name", "" + staff_name)
                .put("wayBillIds", "" + wayBillIds)
        ).compose(transformer).subscribe(new Subscriber<BaseDto>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.d("xmx", "onError");
                onErrors(null, e);
            }

            @Override
            public void onNext(BaseDto sResponse) {
                if (getView() != null) {
                    getView().onCheckBillBack(sResponse);
                }
            }
        });
    }
}
