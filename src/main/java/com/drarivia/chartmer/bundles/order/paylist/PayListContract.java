/*
 * Pairs the bill-list request the presenter offers with the view callback that returns one page of
 * bills along with the page index that was asked for.
 */
package com.drarivia.chartmer.bundles.order.paylist;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.order.module.OrderBilles;

public class PayListContract {

    interface Presenter {
        void getPayList(int page_index, int page_size);
    }

    interface View extends IBaseView {
        void onPayListCallBack(int page_index, OrderBilles orderBilles);
    }

}
