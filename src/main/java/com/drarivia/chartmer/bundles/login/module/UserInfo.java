/*
 * Read-only record of the signed-in staff member and the merchant, group and company they belong
 * to. BillDetailActivity sends the staff id and name and the group and company ids with each saved
 * waybill. OrderBatchPayActivity sends the merchant, group and company ids with a balance payment.
 */
package com.drarivia.chartmer.bundles.login.module;

/**
 * 登录用户信息：登录、验证码登录、注册的返回数据，LoginUtil 以 JSON 存入 "userinfo"
 * （BURequest 也读取其中的 staff_id、staff_name）
 */
public class UserInfo {

    private String merchant_id;     //商户ID
    private String merchant_name;   //商户名称
    private long staff_id;          //员工ID
    private String staff_name;      //员工姓名
    private long group_id;          //集团ID
    private long company_id;        //公司ID
    private String login_account;   //登录账号（手机号）

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public long getStaff_id() {
        return staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public long getGroup_id() {
        return group_id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public String getLogin_account() {
        return login_account;
    }
}
