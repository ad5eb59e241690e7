/*
 * Declares the registration screen's view callbacks and presenter actions, each extending the
 * verification-code contract so both sides also cover requesting a verification code.
 */
package com.drarivia.chartmer.bundles.login.register;

import com.drarivia.chartmer.bundles.login.verify.VerifyCodeContract;

public class RegisterContract {

        interface View extends VerifyCodeContract.View{
            public void onRegistered();
            public void ongetCithListBack(CityList cithList);
        }

        interface Presenter extends VerifyCodeContract.Presenter {
            public void register(String name,String phoneString,String codeString,String cityString);
            public void getCithList();
        }

}
