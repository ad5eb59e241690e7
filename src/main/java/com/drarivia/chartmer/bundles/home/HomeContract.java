/*
 * Contract for the home screen, built on the place-order contract so one view receives both
 * order-placement results and home results. Each request added here has a matching view callback:
 * order detail, car types, picture upload, the two carry dictionaries and device registration.
 */
package com.drarivia.chartmer.bundles.home;

import com.drarivia.chartmer.bundles.order.module.OrderDetail;
import com.drarivia.chartmer.bundles.order.placeorder.PlaceOrderContract;

import java.util.List;

public class HomeContract {
    interface View extends PlaceOrderContract.View {
        void onGetOrderDetailBack(OrderDetail orderDetail);

        void getCarTypeListBack(CarTypeList data);

        void onPicUpLoadBack(PicUploadBean data);

        void getCarryTypeBack(List<DictionaryBean> data);

        void getCarryBack(List<DictionaryBean> data);

        void insertUserDeviceInfoSuccess();
    }

    interface Presenter extends PlaceOrderContract.Presenter {
        void getOrderDetail(String sale_no);

        void getCarTypeList(long merchant_id);

        void pictureUpload(String img_base64);
        void getCarryType(String company_id);
        void getCarry(String company_id);
        void insertUserDeviceInfo(DeviceInfo deviceInfo);

    }
}
