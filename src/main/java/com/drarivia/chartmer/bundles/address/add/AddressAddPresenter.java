/*
 * Sends address search, add and update requests to the address service and passes the results to
 * the attached view. Each call builds a BURequest of string key-value pairs, composes an RxHelper
 * result handler that turns a BUResponse of the payload type into the payload itself, and
 * subscribes. Errors go to the base presenter's onErrors, and a value reaching onNext is forwarded
 * only while a view is attached. The three calls share only the service built in the constructor,
 * so they may be made in any order.
 */
package com.drarivia.chartmer.bundles.address.add;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.address.AddressService;
import com.drarivia.chartmer.bundles.address.module.AddressList;
import com.drarivia.chartmer.bundles.address.module.AddressSearchList;
import com.drarivia.chartmer.bundles.login.LoginUtil;

import rx.Observable;
import rx.Subscriber;

public class AddressAddPresenter extends BasePresenter<AddressAddContract.View> implements AddressAddContract.Presenter {

    /**
     * Retrofit proxy for AddressService, created once per presenter and used by all three
     * requests.
     */
    private AddressService service;

    public AddressAddPresenter() {
        // The base URL is fixed here, so every request from this presenter goes to that one host
        // and path.
        service = new RxRetrofit.Builder("https://tms.example:90/tms-service/").build().create(AddressService.class);

    }

    @Override
    public void addAddress(String is_store, AddressList.AddressBean bean) {
        // Built with the presenter's lifecycleSubject and the DESTROY event, and typed to unwrap
        // BUResponse<AddressList> into AddressList.
        Observable.Transformer<BUResponse<AddressList>, AddressList> transformer =
                RxHelper.<AddressList>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // Contact, address, coordinates and region come from the bean, while the staff, company,
        // group and merchant fields come from the logged-in user. Ids are turned into text by
        // concatenation, so group id 7 is sent as "7".
        service.addAddress(new BURequest().put("link_man", bean.getLink_man()).put("link_phone", bean.getLink_phone()).
                put("store_addr", bean.getStore_addr()).put("staff_id", LoginUtil.getUserInfo().getStaff_id() + "").
                put("company_id", LoginUtil.getUserInfo().getCompany_id() + "").put("group_id", LoginUtil.getUserInfo().getGroup_id() + "").
                put("staff_name", LoginUtil.getUserInfo().getStaff_name() + "").put("merchant_id", LoginUtil.getUserInfo().getMerchant_id() + "").
                put("bdmap_latilongi", bean.getBdmap_latilongi()).put("province", bean.getProvince()).put("city", bean.getCity()).put("area", bean.getArea()).put("is_store", is_store)).compose(transformer)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(Object bean) {
                        // The view may have been detached while the request was in flight, so the
                        // success callback runs only if one is still attached; the returned
                        // content is ignored.
                        if (getView() != null) {
                            getView().onSucessed();
                        }
                    }
                });
    }

    @Override
    public void updateAddress(String is_store, AddressList.AddressBean bean) {
        Observable.Transformer<BUResponse<AddressList>, AddressList> transformer =
                RxHelper.<AddressList>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);

        // Unlike add, the update sends the bean's store_id to pick the record and carries no user,
        // company or merchant fields; is_store is passed through unchanged.
        service.updateAddress(new BURequest().put("link_man", bean.getLink_man()).put("link_phone", bean.getLink_phone()).
                put("store_addr", bean.getStore_addr()).put("store_id", bean.getStore_id() + "").
                put("bdmap_latilongi", bean.getBdmap_latilongi()).put("province", bean.getProvince()).put("city", bean.getCity()).put("area", bean.getArea())
                .put("is_store", is_store))
                .compose(transformer)
                .subscribe(new Subscriber<AddressList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);

                    }

                    @Override
                    public void onNext(AddressList item) {
                        if (getView() != null) {
                            getView().onSucessed();
                        }
                    }
                });

    }

    @Override
    public void searchAddress(String city, String address) {
        Observable.Transformer<BUResponse<AddressSearchList>, AddressSearchList> transformer =
                RxHelper.<AddressSearchList>handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);

        // Only the city and the free-text address are sent; the resulting AddressSearchList goes
        // unchanged to onSearchCallBack.
        service.searchAddress(new BURequest().put("city", city).put("address", address))
                .compose(transformer)
                .subscribe(new Subscriber<AddressSearchList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(AddressSearchList item) {
                        if (getView() != null) {
                            getView().onSearchCallBack(item);
                        }
                    }
                });


    }


}
