/*
 * Declares the address-search contract: the presenter takes a city and address text, and the view
 * receives an AddressSearchList.
 */
package com.drarivia.chartmer.bundles.address.search;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.address.module.AddressSearchList;

public class AddressSearchContract {
    interface Presenter {
        void searchAddress(String city, String address);
    }

    interface View extends IBaseView {
        void onSearchCallBack(AddressSearchList addressSearchList);
    }
}
