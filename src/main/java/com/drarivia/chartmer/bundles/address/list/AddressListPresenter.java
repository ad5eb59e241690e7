/*
 * Loads a filtered address list and deletes addresses through a remote AddressService, then
 * reports results to the attached view. Each call puts its parameters into a BURequest and sends
 * it through the service. The response goes through RxHelper.handleResult, which is bound to
 * lifecycleSubject and the DESTROY event and turns a BUResponse into its payload. Errors go to
 * BasePresenter.onErrors with a null message. Successful results reach the view only while one is
 * still attached.
 */
package com.drarivia.chartmer.bundles.address.list;

import android.text.TextUtils;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.address.AddressService;
import com.drarivia.chartmer.bundles.address.module.AddressList;

import rx.Observable;
import rx.Subscriber;

public class AddressListPresenter extends BasePresenter<AddressListContract.View> implements AddressListContract.Presenter{

    /**
     * Built once per presenter from a fixed base URL; both request methods share this instance.
     */
    private AddressService service = new RxRetrofit.Builder("https://service.example:90/tms-service/").build().create(AddressService.class);

    @Override
    public void getAddressList(String group_id, String company_id, String merchant_id, final String is_store, String search_info) {
        // A new transformer is made for each call because it is typed to this response and bound
        // to the presenter's lifecycle subject at call time.
        Observable.Transformer<BUResponse<AddressList>, AddressList> mTransformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.getAddressList(new BURequest().put("is_store",is_store).put("group_id", group_id)
                .put("company_id", company_id)
                .put("search_info", search_info)
                .put("merchant_id", merchant_id))
                .compose(mTransformer)
                .subscribe(new Subscriber<AddressList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Passes a null message so onErrors has only the throwable to describe the
                        // failure.
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(AddressList data) {
                        if (getView() != null) {
                            // Only the exact string "Y" selects the store callback; any other
                            // value, including null (TextUtils.equals accepts null), goes to the
                            // custom-address callback. is_store is final so this anonymous
                            // subscriber can read it.
                            if (TextUtils.equals("Y",is_store)) {
                                getView().onStoreAddressListLoaded(data);
                            } else {
                                getView().onCustormAddressListLoaded(data);
                            }
                        }
                    }
                });
    }

    @Override
    public void deleteAddress(String isStore,String store_id) {
        // The catch covers only exceptions thrown while the request is built and subscribed;
        // failures during the request arrive in onError instead.
        try {
            Observable.Transformer<BUResponse<Object>, Object> mTransformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
            service.deleteAddress(new BURequest().put("store_id",store_id).put("is_store",isStore))
                    .compose(mTransformer)
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            onErrors(null, throwable);
                        }

                        @Override
                        public void onNext(Object o) {
                            // The view may already be detached when the delete finishes, so the
                            // callback is skipped rather than calling through null.
                            if (getView() != null) {
                                getView().onAddressDeleted();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
