/*
 * Declares the two interfaces that link the address add screen to its presenter: the presenter
 * searches, adds or updates addresses and answers through the view's two callbacks.
 */
package com.drarivia.chartmer.bundles.address.add;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.address.module.AddressList;
import com.drarivia.chartmer.bundles.address.module.AddressSearchList;

public class AddressAddContract {

    interface View extends IBaseView {

        void onSucessed();

        void onSearchCallBack(AddressSearchList msg);
    }

    interface Presenter {
        void searchAddress(String city, String address);

        void addAddress(String is_store, AddressList.AddressBean bean);

        void updateAddress(String is_store, AddressList.AddressBean bean);
    }
}
