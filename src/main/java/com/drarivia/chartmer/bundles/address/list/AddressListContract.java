/*
 * Contract for the address list screen: the presenter loads one type's addresses with a search
 * filter and deletes by id, and the view receives store or customer lists and a deletion notice.
 */
package com.drarivia.chartmer.bundles.address.list;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.address.module.AddressList;

public class AddressListContract {

 interface Presenter {

        void getAddressList(String group_id,String  company_id,String  merchant_id,String  is_store,String   search_info);

        void deleteAddress(String is_store,String address_id);
    }

 interface View extends IBaseView {

        void onStoreAddressListLoaded(AddressList item);
        void onCustormAddressListLoaded(AddressList item);

        void onAddressDeleted();
    }
}
