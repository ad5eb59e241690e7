/*
 * With getters only, values come from the server answers, and one class serves both calls. A null
 * pay_status counts as unpaid, because OrderPayUserActivity compares it against "Y" with the
 * constant first.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

/**
 * 他人代付（微信扫码支付）：getWeChatPayQrCode 返回二维码图片地址和支付单号，
 * getWeChatPayStatus 按支付单号返回支付状态
 */
public class PayUserBean extends BaseDto {

    private String out_trade_no;    //微信支付单号，用于查询支付状态
    private String qrcode_url;      //二维码图片地址
    private String pay_status;      //支付状态 Y:已支付 N:未支付

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public String getPay_status() {
        return pay_status;
    }
}
