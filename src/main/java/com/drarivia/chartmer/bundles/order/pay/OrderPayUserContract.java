/*
 * Contract for the pay-by-other screen: fetch QR code data for a payment and query payment status
 * by trade number, each answered by its own view callback.
 */
package com.drarivia.chartmer.bundles.order.pay;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.order.module.PayUserBean;

public class OrderPayUserContract {

    /**
     * Package-private, so only this package can implement it.
     */
    interface Presenter {
        void getPayQrCodeInfo(String sale_nos, String pay_attach, String pay_order_ids, String pay_fee);

        void getWeChatPayStatus(String out_trade_no);
    }

    interface View extends IBaseView {
        void onGetPayQrCodeInfoBack(PayUserBean data);

        void onGetWeChatPayStatusBack(PayUserBean data);
    }

}
