/*
 * Declares the view callback for a successful login and the presenter call that takes a phone and
 * password.
 */
package com.drarivia.chartmer.bundles.login.login_pwd;

import com.garrinex.commonlib.base.IBaseView;

public class LoginPwdContract {
    interface View extends IBaseView {
        void onLogined();
    }

    interface Presenter {
        void loginPwd(String phone, String password);
    }
}
