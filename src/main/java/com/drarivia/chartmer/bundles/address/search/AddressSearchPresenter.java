/*
 * Sends a city and address text to the remote AddressService and passes the result to the attached
 * view. The request goes through RxHelper.handleResult, bound to lifecycleSubject and the DESTROY
 * event, which turns a BUResponse into its AddressSearchList payload. Errors go to
 * BasePresenter.onErrors with a null message.
 */
package com.drarivia.chartmer.bundles.address.search;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.address.AddressService;
import com.drarivia.chartmer.bundles.address.module.AddressSearchList;

import rx.Observable;
import rx.Subscriber;

public class AddressSearchPresenter extends BasePresenter<AddressSearchContract.View> implements AddressSearchContract.Presenter {

    /**
     * Created once per presenter from a fixed base URL and reused by every search call.
     */
    private AddressService service = new RxRetrofit.Builder("https://service.example:90/tms-service/").build().create(AddressService.class);

    @Override
    public void searchAddress(String city, String address) {
        Observable.Transformer<BUResponse<AddressSearchList>, AddressSearchList> mTransformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.searchAddress(new BURequest().put("city", city).put("address", address))
                .compose(mTransformer)
                .subscribe(new Subscriber<AddressSearchList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(AddressSearchList o) {
                        // Skipped when no view is attached, for example after the screen has
                        // detached, so a late response is dropped.
                        if (getView() != null) {
                            getView().onSearchCallBack(o);
                        }

                    }
                });
    }
}
