/*
 * Read-only holder for one staff message: title, content and creation time, all kept as strings
 * and exposed only through getters.
 */
package com.drarivia.chartmer.bundles.account.module;

/**
 * 员工消息（getMerchantStaffMessageList 返回的 data_list 的一项）
 */
public class UserMsg {

    private String title;           //标题
    private String content;         //内容
    private String create_time;     //时间

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
