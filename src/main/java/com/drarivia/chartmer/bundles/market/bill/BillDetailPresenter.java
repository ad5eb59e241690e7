/*
 * Carries out the bill detail screen's three requests against BillDetailService and hands each
 * decoded result to the attached view. Each call builds a BURequest, runs the observable through
 * RxHelper.handleResult with the DESTROY event and this presenter's lifecycleSubject, and
 * subscribes. Errors go to the base onErrors. Results reach the view only while one is attached,
 * and its loading state is cancelled afterwards.
 */
package com.drarivia.chartmer.bundles.market.bill;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.home.MerchantDriver;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.market.transport.SaveOrderBean;
import com.drarivia.chartmer.bundles.order.placeorder.PlaceOrderPresenter;

import rx.Subscriber;

public class BillDetailPresenter extends BasePresenter<BillDetailContract.View> implements BillDetailContract.Presenter {
    private PlaceOrderPresenter placeOrderPresenter = new PlaceOrderPresenter();
    /**
     * Retrofit service created per presenter instance against the TMS service base address; all
     * three calls share it.
     */
    BillDetailService service = new RxRetrofit.Builder("https://api.example:90/tms-service/").build().create(BillDetailService.class);

    @Override
    public void getMerchantDriverInfo() {
        // The merchant id comes from the logged-in user held by LoginUtil, and it is the only key
        // in this request.
        service.getMerDriverInfo(new BURequest().put("merchant_id", LoginUtil.getUserInfo().getMerchant_id())).
                compose(RxHelper.<MerchantDriver>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject)).
                subscribe(new Subscriber<MerchantDriver>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are handed to BasePresenter.onErrors with null as its first
                        // argument.
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(MerchantDriver merchantDriver) {
                        // The view may have detached before the response arrives, so the callback
                        // and cancelLoading run only when getView() is non-null.
                        if (getView() != null) {
                            getView().onLoadMerchantDriverInfo(merchantDriver);
                            getView().cancelLoading();
                        }
                    }
                });
    }

    @Override
    public void saveOrder(String wayBillId, String driverId, String saleIds, String totalFee, String staff_id, String staff_name, String groupId, String companyId) {
        RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.saveOrder(new BURequest().put("wayBillId", wayBillId).
                put("driverId", driverId).
                put("saleIds", saleIds).
                put("totalFee", totalFee).
                put("staff_id", staff_id).
                put("staff_name", staff_name).
                put("groupId", groupId).
                put("companyId", companyId)).
                compose(RxHelper.<SaveOrderBean>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject)).
                subscribe(new Subscriber<SaveOrderBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(SaveOrderBean bean) {
                        if (getView() != null) {
                            // onSaveOrder receives the decoded SaveOrderBean, and cancelLoading
                            // follows so the loading state ends after the result is delivered.
                            getView().onSaveOrder(bean);
                            getView().cancelLoading();
                        }
                    }
                });

    }

    @Override
    public void getDetail(int wayBillId) {
        RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // The int id is sent as its decimal string, e.g. 42 becomes "42".
        service.getDetail(new BURequest().put("wayBillId", "" + wayBillId)).
                compose(RxHelper.<BillDetailInfo>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject)).
                subscribe(new Subscriber<BillDetailInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(BillDetailInfo detailInfo) {
                        if (getView() != null) {
                            getView().onDetail(detailInfo);
                            getView().cancelLoading();
                        }
                    }
                });
    }
}
