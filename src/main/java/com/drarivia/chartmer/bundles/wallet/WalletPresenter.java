/*
 * Loads merchant info for the wallet screen. The String overload puts the ID into a map, and the
 * map overload wraps that map in a BURequest, sends it through AccountService, and passes the
 * unwrapped MerchantInfo to the view. The response transformer is tied to the DESTROY lifecycle
 * event through the base class's lifecycleSubject. Failures go to the base class's onErrors.
 */
package com.drarivia.chartmer.bundles.wallet;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.account.AccountService;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;

public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {


    /**
     * Built once for each presenter instance against a fixed base URL; every request from this
     * presenter uses it.
     */
    private AccountService service = new RxRetrofit.Builder("https://api.example:90/tms-service/")
            .build().create(AccountService.class);


    /**
     * 获取商家信息
     */
    public void getMerchantInfo(String merchant_id) {
        Map map = new HashMap();
        // The only request parameter; the map-based overload sends it as is.
        map.put("merchant_id", merchant_id);
        this.getMerchantInfo(map);
    }

    @Override
    public void getMerchantInfo(Map param) {

        // Built from the DESTROY event and the base class's lifecycleSubject, it turns the
        // BUResponse<MerchantInfo> stream into plain MerchantInfo values.
        Observable.Transformer<BUResponse<MerchantInfo>, MerchantInfo> transformer = RxHelper
                .<MerchantInfo>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.getMerchantInfo(new BURequest().put(param)).compose(transformer).subscribe(new Observer<MerchantInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Passed to the base class's onErrors with null as the first argument.
                onErrors(null, e);
            }

            @Override
            public void onNext(MerchantInfo data) {
                // The view can be detached before the response arrives, so the callback is skipped
                // when getView() returns null.
                if (getView() != null)
                    getView().onGetMerchantInfoBack(data);
            }
        });

    }

}
