/*
 * Wraps one page of staff messages from getMerchantStaffMessageList; data_list stays null if the
 * JSON leaves it out.
 */
package com.drarivia.chartmer.bundles.account.module;

import java.util.List;

public class UserMsgList {

    private List<UserMsg> data_list ;

    public List<UserMsg> getData_list() {
        return data_list;
    }

    public void setData_list(List<UserMsg> data_list) {
        this.data_list = data_list;
    }
}
