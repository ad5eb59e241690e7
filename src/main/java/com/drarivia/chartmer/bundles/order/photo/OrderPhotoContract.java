/*
 * Defines the order-photo request, which is keyed by sale id, and the view callback that receives
 * the PhotoBean with that sale's photos.
 */
package com.drarivia.chartmer.bundles.order.photo;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.order.module.PhotoBean;

public class OrderPhotoContract {

    interface Presenter {
        void getOrderPictureList(String sale_id);
    }

    interface View extends IBaseView {
        void onOrderPictureListBack(PhotoBean photoBean);
    }

}
