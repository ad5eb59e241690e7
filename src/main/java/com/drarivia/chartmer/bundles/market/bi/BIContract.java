/*
 * Pairs the calls BIPresenter serves, loading a filtered report page and submitting waybill ids
 * for checking, with the callbacks BIActivity receives for each result.
 */
package com.drarivia.chartmer.bundles.market.bi;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.IBaseView;
import com.garrinex.commonlib.widget.MyPtr;
import com.drarivia.chartmer.bundles.market.bi.model.BIInfoRes;

public class BIContract {
    interface Presenter {
        /**
         * Status arguments use -1 for no filter, and start_time and end_time are yyyy-MM-dd
         * strings.
         */
        void getListInfo(MyPtr mPtrFrame, int page, int limit, Long groupId, Long companyId, int payStatus, int checkBillStatus, int driverAccountStatus, String start_time, String end_time);

        /**
         * wayBillIds is a comma-separated list of ids.
         */
        void checkBill(long staff_id, String staff_name, String wayBillIds);

    }

    interface View extends IBaseView {

        void onListInfoBack(BIInfoRes data);

        void onCheckBillBack(BaseDto data);

    }
}
