/*
 * Declares the password-reset success callback and presenter action, extending the
 * verification-code contract so both sides can also request a code.
 */
package com.drarivia.chartmer.bundles.login.resetpwd;

import com.drarivia.chartmer.bundles.login.verify.VerifyCodeContract;

public class ResetContract {

        interface View extends VerifyCodeContract.View{
            public void onResetPasswordSuccesss();
        }

        interface Presenter extends VerifyCodeContract.Presenter {
            public void resetPassword(String phone,String password,String code);
        }

}
