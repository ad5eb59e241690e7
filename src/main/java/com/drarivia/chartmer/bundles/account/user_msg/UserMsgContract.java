/*
 * Pairs the message screen with its presenter: one call asks for a page of a staff member's
 * messages, and the view receives either the page or an error.
 */
package com.drarivia.chartmer.bundles.account.user_msg;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.account.module.UserMsgList;

public class UserMsgContract {
    interface Presenter{
        void findMegInfoList(String staff_id, int page_index, int page_size) ;
    }
    interface View extends IBaseView {
        void findMegInfoListBack(UserMsgList data);
        void findMegInfoListBackError();
    }
}
