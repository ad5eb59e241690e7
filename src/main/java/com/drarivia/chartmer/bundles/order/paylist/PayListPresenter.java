/*
 * Fetches one page of bill entries for the current merchant and staff member. It builds a
 * BURequest from the merchant id, staff id, page index and page size, all as strings. It unwraps
 * the response through RxHelper.handleResult, which is tied to the DESTROY lifecycle event. It
 * then passes the result to the view together with the page index the call was made with, so the
 * view can drop pages it is no longer waiting for.
 */
package com.drarivia.chartmer.bundles.order.paylist;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.order.OrderService;
import com.drarivia.chartmer.bundles.order.module.OrderBilles;

import rx.Observable;
import rx.Subscriber;

public class PayListPresenter extends BasePresenter<PayListContract.View> implements PayListContract.Presenter {
    /**
     * A service is built once per presenter against a fixed base URL and is reused for every page
     * request.
     */
    private OrderService service = new RxRetrofit.Builder("https://merchant.example:90/tms-service/").build().create(OrderService.class);

    @Override
    public void getPayList(int page_index, int page_size) {

        // Turns the stream of BUResponse wrappers into plain OrderBilles values, linked to
        // lifecycleSubject with the DESTROY event.
        Observable.Transformer<BUResponse<OrderBilles>, OrderBilles> result = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);

        // The ids are read from AccountProvider and LoginUtil each time a request is made, and
        // every value is turned into a string by concatenation with "".
        service.getOrderBilles(new BURequest().put("merchant_id", "" + AccountProvider.getAccount().getMerchant_id())
                .put("staff_id", "" + LoginUtil.getUserInfo().getStaff_id())
                .put("page_index", "" + page_index)
                .put("page_size", "" + page_size))
                .compose(result)
                .subscribe(new Subscriber<OrderBilles>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are passed to onErrors with a null first argument; the view gets no
                // onPayListCallBack for that page.
                onErrors(null, e);
            }

            @Override
            public void onNext(OrderBilles data) {
                // Once no view is attached, the result is dropped.
                if (getView() != null) {
                    // Sends back the page_index this call was made with, not a counter, so the
                    // activity can check it against its own pageindex.
                    getView().onPayListCallBack(page_index,data);
                }
            }
        });
    }
}
