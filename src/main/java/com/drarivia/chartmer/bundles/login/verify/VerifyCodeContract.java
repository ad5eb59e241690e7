/*
 * Shared view and presenter contracts for requesting a verification code, extended by the register
 * and reset contracts.
 */
package com.drarivia.chartmer.bundles.login.verify;

import com.garrinex.commonlib.base.IBaseView;

public class VerifyCodeContract {

    public interface View extends IBaseView {
        void onSentMessageSuccesss(String response);
    }

    public interface Presenter {
        void getVerifyCode(String phone);
    }
}
