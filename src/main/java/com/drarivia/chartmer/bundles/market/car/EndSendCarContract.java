/*
 * Pairs the dispatched-waybill screen's presenter requests with the View callbacks that receive
 * each successful result: list page, cancel and prepay.
 */
package com.drarivia.chartmer.bundles.market.car;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.IBaseView;
import com.garrinex.commonlib.widget.MyPtr;
import com.drarivia.chartmer.bundles.market.car.model.EndCarInfo;
import com.drarivia.chartmer.bundles.market.car.model.PrePayBean;

public class EndSendCarContract {

    interface View extends IBaseView {
        void onListInfoCallBack(EndCarInfo data);
        void onCancelBack(BaseDto data);
        void onPrePayBack(PrePayBean data);
    }

    interface Presenter {
        /**
         * page is 1-based; mPtrFrame is passed so the presenter can end the refresh or load-more
         * animation itself.
         */
        void getListInfo(MyPtr mPtrFrame, String companyId, int page, int rows, String groupId, String key);
        void cancelBill(long wayBillId);
        /**
         * wayBillIds is a comma-joined id string such as "12,15".
         */
        void prePay(long staff_id, String staff_name,String wayBillIds );
    }
}
