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

/**
 * Each request delivers its result to the view only while one is attached. Loading is cancelled
 * only on success, and errors go to onErrors.
 */
public class BillDetailPresenter extends BasePresenter<BillDetailContract.View> implements BillDetailContract.Presenter {
    private PlaceOrderPresenter placeOrderPresenter = new PlaceOrderPresenter();
    /**
     * All three endpoints share this base URL. Paths in BillDetailService are relative to it.
     */
    BillDetailService service = new RxRetrofit.Builder("https://api.example:90/tms-service/").build().create(BillDetailService.class);

    @Override
    public void getMerchantDriverInfo() {
        // Looks up drivers for the logged-in user's merchant. This needs LoginUtil to have user
        // info.
        service.getMerDriverInfo(new BURequest().put("merchant_id", LoginUtil.getUserInfo().getMerchant_id())).
                compose(RxHelper.<MerchantDriver>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject)).
                subscribe(new Subscriber<MerchantDriver>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(MerchantDriver merchantDriver) {
                        if (getView() != null) {
                            getView().onLoadMerchantDriverInfo(merchantDriver);
                            getView().cancelLoading();
                        }
                    }
                });
    }

    @Override
    public void saveOrder(String wayBillId, String driverId, String saleIds, String totalFee, String staff_id, String staff_name, String groupId, String companyId) {
        // The return value of this call is discarded. The composed call below is the one that
        // binds the request to the DESTROY event.
        RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // All fields are sent as strings under these exact keys, which mix camelCase with staff_id
        // and staff_name.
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
                            getView().onSaveOrder(bean);
                            getView().cancelLoading();
                        }
                    }
                });

    }

    @Override
    public void getDetail(int wayBillId) {
        RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // The id is sent as a string.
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
