/*
 * Pairs the wallet screen's merchant info callback with the presenter's map-based merchant info
 * request.
 */
package com.drarivia.chartmer.bundles.wallet;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;

import java.util.Map;

public class WalletContract {

    interface View extends IBaseView {
        void onGetMerchantInfoBack(MerchantInfo inMerchantInfo);
    }

    interface Presenter {
        void getMerchantInfo(Map param);
    }
}
