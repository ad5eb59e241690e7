/*
 * Declares the calls between the abnormal-list screen and its presenter: one request for a page of
 * records, and its success and failure callbacks.
 */
package com.drarivia.chartmer.bundles.unusual;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.unusual.module.UnusualList;

public class UserUnusualContract {

    interface View extends IBaseView {

        void findUnusualListInfoError();

        void findUnusualListInfoBack(UnusualList data);
    }

    interface Presenter {

        /**
         * is_deal is "Y" for handled records and "N" for records still to handle.
         */
        void findUnusualListInfo(String merchant_id, int page_index, int page_size, String is_deal);
    }
}
