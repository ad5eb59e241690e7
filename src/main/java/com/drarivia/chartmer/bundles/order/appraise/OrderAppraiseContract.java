/*
 * Contract between the appraisal screen and its presenter: the presenter offers a read by sale id
 * and an insert, and reports back through the matching View callbacks.
 */
package com.drarivia.chartmer.bundles.order.appraise;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.order.module.OrderAppraise;

public class OrderAppraiseContract {
    interface View extends IBaseView {
        //获取评价信息回调
        public void onGetAppraiseInfoBack(OrderAppraise inOAData);
        //插入评价信息回调
        public void onInsertAppraiseBack();
    }

    interface Presenter {
        public void getAppraiseInfo(String inSaleId);
        public void insertAppraise(String inSaleId,String inMechantId, String inAppraise_start, String inAppraise_content,
                                   String inCreate_id, String inCreate_account);
    }
}
