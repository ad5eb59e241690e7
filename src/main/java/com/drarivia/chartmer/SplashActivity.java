/*
 * Decides where the app goes after launch by chaining three steps through callbacks: a version
 * check, then a permission request, then init, which reads the stored user info. init posts a
 * handler message half a second later. The handler then starts HomeActivity or LoginCodeActivity
 * and finishes the splash screen. The public cancel and close methods let other code either rerun
 * the permission step or end the screen.
 */
package com.drarivia.chartmer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garrinex.commonlib.base.BaseActivity;
import com.garrinex.commonlib.tbs.CallBack;
import com.garrinex.commonlib.utils.PrefUtils;
import com.drarivia.chartmer.bundles.home.HomeActivity;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.login_code.LoginCodeActivity;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.init.AutoLogin;
import com.drarivia.chartmer.init.CustomPermission;
import com.drarivia.chartmer.init.VersionUpdate;

public class SplashActivity extends BaseActivity {

    private static final int GO_HOME = 0;
    private static final int GO_LOGIN = 1;
    private static final int GO_GUIDE = 2;
    private static final int SPLASH_DELAY_MILLILS = 500;
    /**
     * Set by close; once it is true, cancel no longer restarts the permission step.
     */
    private boolean mClose = false;
    /**
     * A static reference to the most recently created instance, assigned in initView.
     */
    public static SplashActivity mainActivity;
    private static Intent mIntent;
    private static VersionUpdate mVersionUpdate;
    private static CustomPermission mCustomPermission;
    private static AutoLogin mLoginAuto;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    mIntent = new Intent(SplashActivity.this, HomeActivity.class);
                    SplashActivity.this.startActivity(mIntent);
                    finish();
                    break;
                case GO_LOGIN:
                    mIntent = new Intent(SplashActivity.this, LoginCodeActivity.class);
                    SplashActivity.this.startActivity(mIntent);
                    finish();
                    break;
                case GO_GUIDE:
                    mIntent = new Intent(SplashActivity.this, LoginCodeActivity.class);
                    SplashActivity.this.startActivity(mIntent);
                    finish();
                    break;
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        initData();

    }

    protected void initView() {
        mainActivity = this;
        mVersionUpdate = new VersionUpdate(this);
        mCustomPermission = new CustomPermission(this);
        mLoginAuto = new AutoLogin(this);
    }

    protected void initData() {
        checkVersion();
    }

    private void checkVersion() {
        mVersionUpdate.checkVersion(new CallBack() {
            @Override
            public void Do(int nCode, Object param0, Object... params) {
                initPermisson();
            }
        });
    }

    private void initPermisson() {
        mCustomPermission.initPermisson(new CallBack() {
            @Override
            public void Do(int nCode, Object param0, Object... params) {
                init();
            }
        });
    }

    //初始化
    private void init(){
        SharedPreferences preferences = getSharedPreferences("first_pre", MODE_PRIVATE);
        String phone = PrefUtils.getSettingString(this, PrefUtils.SettingsField.PHONE, "");
        String pwd = PrefUtils.getSettingString(this, PrefUtils.SettingsField.USER_PWD, "");
        UserInfo info = LoginUtil.getUserInfo();

        // With user info that has a merchant id it goes home; otherwise it goes to login.
        if (info != null && !"".equals(info.getMerchant_id())) {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLILS);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLILS);
        }
    }

    public void cancel() {
        if (!mClose) {
            initPermisson();
        }
    }

    public void close() {
        mClose = true;
        finish();
    }


}
