/*
 * Presenter for the transport screen that loads the merchant's driver data and saves a transport
 * order through TransportService, then passes each result to the attached view. Both calls build a
 * BURequest of string fields and compose it with a lifecycle transformer that unwraps
 * BUResponse<T> to T before subscribing. On success the view gets the data and then cancelLoading;
 * a failure goes to the inherited onErrors.
 */
package com.drarivia.chartmer.bundles.market.transport;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.home.MerchantDriver;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.order.placeorder.PlaceOrderPresenter;

import rx.Observable;
import rx.Subscriber;

public class TransportPresenter extends BasePresenter<TransportContract.View> implements TransportContract.Presenter {
    private PlaceOrderPresenter placeOrderPresenter = new PlaceOrderPresenter();



    /**
     * Retrofit proxy built once for each presenter instance; the relative paths declared in
     * TransportService resolve against this base address.
     */
    TransportService service =  new RxRetrofit.Builder("https://api.example:90/tms-service/")
            .build()
            .create(TransportService.class);
    @Override
    public void getMerchantDriverInfo() {
        // The transformer is typed from BUResponse<MerchantDriver> to MerchantDriver, so onNext
        // receives the unwrapped payload; it is built from lifecycleSubject with the DESTROY
        // event.
        Observable.Transformer<BUResponse<MerchantDriver>,MerchantDriver> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY,lifecycleSubject);
        // The merchant id is read from the logged-in user at call time, so LoginUtil.getUserInfo()
        // must already return a user when this runs.
        service.getMerDriverInfo(new BURequest().put("merchant_id",LoginUtil.getUserInfo().getMerchant_id())).compose(transformer).subscribe(new Subscriber<MerchantDriver>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Failures go to the base presenter's onErrors with a null first argument.
                onErrors(null,throwable);
            }

            @Override
            public void onNext(MerchantDriver merchantDriver) {
                // The view can be detached before the response arrives; in that case the result is
                // dropped and nothing is shown.
                if(getView()!=null){
                    getView().onLoadMerchantDriverInfo(merchantDriver);
                    getView().cancelLoading();
                }
            }
        });    }

    @Override
    public void saveOrder(String wayBillId, String driverId, String saleIds, String totalFee, String staff_id,String staff_name, String groupId, String companyId) {


        Observable.Transformer<BUResponse<SaveOrderBean>,SaveOrderBean> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY,lifecycleSubject);
        // All eight arguments are sent as strings under exactly these keys, which mix camelCase
        // and snake_case; nothing here validates or null-checks them.
        service.saveOrder(new BURequest().put("wayBillId",wayBillId)
                .put("driverId",driverId)
                .put("saleIds",saleIds)
                .put("totalFee",totalFee)
                .put("staff_id",staff_id)
                .put("staff_name",staff_name)
                .put("groupId",groupId)
                .put("companyId",companyId)).compose(transformer).subscribe(new Subscriber<SaveOrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                onErrors(null,throwable);
            }

            @Override
            public void onNext(SaveOrderBean saveOrderBean) {
                // Same guard as above: with no attached view, the save result is discarded.
                if(getView()!=null){
                    getView().onSaveOrder(saveOrderBean);
                    getView().cancelLoading();
                }
            }
        });

    }
}
