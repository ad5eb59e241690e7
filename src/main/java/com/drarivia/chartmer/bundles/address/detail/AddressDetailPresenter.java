/*
 * Presenter for the address detail screen that builds an AddressService client in its constructor
 * and defines no methods of its own.
 */
package com.drarivia.chartmer.bundles.address.detail;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.address.AddressService;

public class AddressDetailPresenter extends BasePresenter<AddressDetailContract.View>
        implements AddressDetailContract.Presenter {

    private AddressService service;

    public AddressDetailPresenter() {
        service = new RxRetrofit.Builder("https://tms.example:90/tms-service/").build().create(AddressService.class);
    }


}
