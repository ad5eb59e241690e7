/*
 * Pairs the code-login screen and presenter, each extending the verification-code contract with
 * onLogined or loginCode.
 */
package com.drarivia.chartmer.bundles.login.login_code;

import com.drarivia.chartmer.bundles.login.verify.VerifyCodeContract;

public class LoginCodeContract {
    interface View extends VerifyCodeContract.View {
        void onLogined();
    }

    interface Presenter extends VerifyCodeContract.Presenter {
        void loginCode(String phone, String verifyCode);
    }
}
