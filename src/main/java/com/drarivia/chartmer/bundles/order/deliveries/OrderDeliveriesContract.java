/*
 * Pairs the view callback that receives a loaded delivery with the presenter request that loads it
 * by delivery id.
 */
package com.drarivia.chartmer.bundles.order.deliveries;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.order.module.OrderDeliveries;

public class OrderDeliveriesContract {
    interface View extends IBaseView {
        void onGetDeliveriesBack(OrderDeliveries orderDeliveries);
    }

    interface Presenter {
        void getDeliveries(String delivery_id);
    }
}
