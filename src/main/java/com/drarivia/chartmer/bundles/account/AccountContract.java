/*
 * Defines the pairing between the account screen and its presenter: the presenter fetches merchant
 * and driver data, and the view receives either the result or a basic-info failure.
 */
package com.drarivia.chartmer.bundles.account;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;
import com.drarivia.chartmer.bundles.home.MerchantDriver;

public class AccountContract {

    public interface  Presenter {
        void getAccountBasicInfo();
        void getMerchantDriverInfo();
    }

    public interface View extends IBaseView {
        void onLoadBasicInfo(MerchantInfo merchantInfo);

        void onLoadBasicInfoError();

        void onLoadMerchantDriverInfo(MerchantDriver merchantDriver);
    }

}
