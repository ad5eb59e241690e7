/*
 * Settings screen that shows the app version name, opens password reset and the about page, and
 * handles logout and account cancellation. The click handlers take a single View, the form Android
 * uses for handlers named in a layout. Cancellation goes through the presenter, which calls
 * onCancellationSuccess when the server succeeds. Both that callback and logout remove the stored
 * account, clear the user info and the saved address file, finish every activity and open the
 * password login screen.
 */
package com.drarivia.chartmer.bundles.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.garrinex.commonlib.base.ActivityCollectorUtil;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.DialogUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.login_pwd.LoginPwdActivity;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.login.resetpwd.ResetActivity;
import com.drarivia.chartmer.webpager.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseMvpActivity<SettingContract.View, SettingPresenter> implements SettingContract.View {
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }

    /**
     * Reads the version name from this package's PackageInfo. If the lookup throws
     * NameNotFoundException, the name stays empty and the label shows only its prefix.
     */
    @Override
    protected void initData() {
        //获取包管理器
        PackageManager pm = getPackageManager();

        //获取包信息
        PackageInfo packageInfo = null;
        int versionCode = 0;
        String vVersionName = "";
        try {
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            vVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // helper comes from the base activity and sets text on the view with this id.
        helper.setText(R.id.version,"版本：v"+vVersionName);
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    public void onSetPasswrodClick(View view) {
        Log.d("setting", "onSetPasswrodClick");
        Intent vIntent = new Intent(this, ResetActivity.class);
        startActivity(vIntent);
    }

    public void onAboutClick(View view) {
        Log.d("setting", "onAboutClick");
        Intent vIntent = new Intent(this, WebActivity.class);
        vIntent.putExtra("url", "http://app.example/tms-web/html/about");
        vIntent.putExtra("title", "关于我们");
        startActivity(vIntent);
    }

    public void onButtonBackClick(View view) {
        Log.d("setting", "onButtonBackClick");

        finish();
    }
    /**
     * Asks for confirmation first; the left button does nothing, and only the right button sends
     * the request.
     */
    public void onXiaoClick(View view){
        DialogUtil.showCustomDoubleDialog(this, "注意", "此操作不可撤销，确定要注销吗？", "我再想想", "确定", new DialogUtil.CustomDialogInterface() {
            @Override
            public void onLeftProcess() {

            }

            @Override
            public void onRightProcess() {

                Map<String,String> param = new HashMap<>();
                UserInfo user = LoginUtil.getUserInfo();

                // The staff id is turned into text by string concatenation, because the request
                // map holds strings.
                param.put("staff_id", user.getStaff_id() + "");
                // The outcome arrives asynchronously: success comes through onCancellationSuccess
                // and failures go to the presenter's onErrors.
                mPresenter.cancellation(param);

            }
        });

    }
    /**
     * Local account data is cleared first, so the login screen opens with no stored user. The open
     * activities are finished before the login activity is started, so the new screen is not
     * finished along with them.
     */
    public void onLogoutClick(View view) {

        AccountProvider.removeAccount(AccountProvider.getAccount());
        LoginUtil.clearUserInfo(null);
        AccountProvider.removeAddressInfoFromFile();

        Intent itent = new Intent(this, LoginPwdActivity.class);
        ActivityCollectorUtil.finishAllActivity();
        Log.d("setting", "startActivity");
        startActivity(itent);
    }

    /**
     * Runs the same teardown as logout, but only after the server reports the cancellation
     * succeeded.
     */
    @Override
    public void onCancellationSuccess() {
        AccountProvider.removeAccount(AccountProvider.getAccount());
        LoginUtil.clearUserInfo(null);
        AccountProvider.removeAddressInfoFromFile();

        Intent itent = new Intent(this, LoginPwdActivity.class);
        ActivityCollectorUtil.finishAllActivity();
        Log.d("setting", "startActivity");
        startActivity(itent);
    }
}
