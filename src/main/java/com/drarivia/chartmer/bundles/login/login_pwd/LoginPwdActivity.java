/*
 * Password login screen: the user types a phone number and password, and onLoginPwd passes the
 * trimmed values to LoginPwdPresenter, which calls back onLogined to open the home screen and
 * finish, or onError to hide the loading indicator. The phone and password text watchers are
 * detached and re-attached in onResume, and kept off while the code itself rewrites the boxes in
 * onDestroy and onActivityResult. The forgot-password flow is started for a result, so a
 * successful reset can fill the phone and password back in. The fields phone and pwd are shared
 * and overwritten by the watchers, the focus listener and the submit handler.
 */
package com.drarivia.chartmer.bundles.login.login_pwd;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.CustomTextUtils;
import com.garrinex.commonlib.utils.DialogUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.home.HomeActivity;
import com.drarivia.chartmer.bundles.login.login_code.LoginCodeActivity;
import com.drarivia.chartmer.bundles.login.register.RegisterActivity;
import com.drarivia.chartmer.bundles.login.resetpwd.ResetActivity;
import com.drarivia.chartmer.config.DatasConfig;

/**
 * 登录页面
 */
public class LoginPwdActivity extends BaseMvpActivity<LoginPwdContract.View, LoginPwdPresenter> implements LoginPwdContract.View {

    private EditText edit_phone;
    private EditText edit_pwd;
    private TextView btn_login;
    /**
     * One Intent field is reused for each navigation, and each method that starts a screen
     * replaces it.
     */
    private Intent mIntent;
    private String phone;
    private String pwd;
    /**
     * This value goes to startActivityForResult as the request code for the reset screen and is
     * matched again in onActivityResult.
     */
    private final int RESULT_CODE_RESET_PASSWORD = 1;
    private String regex_phone = "";
    private String regex_pwd="";

    /**
     * These listeners are created once in initView; afterwards only the two text watchers are
     * attached and detached again.
     */
    private MyFocusChangeListener mMyFocusChangeListener = null;
    private PhoneTextWatcher mPhoneTextWatcher = null;
    private PwdTextWatcher mPwdTextWatcher = null;

    @Override
    protected void onDestroy() {
        // The watchers are removed before the boxes are cleared, so clearing them does not run
        // afterTextChanged during teardown.
        removeListener();
        edit_phone.setText("");
        edit_pwd.setText("");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Removing first keeps one registration per watcher: an EditText keeps a list of watchers,
        // so adding the same one on every resume would run it several times per edit.
        removeListener();
        addListener();
        super.onResume();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected void initData() {
        // regex_phone is the pattern the focus listener checks the phone number against.
        regex_phone= DatasConfig.REGEX_PHONE;
        regex_pwd=DatasConfig.REGEX_PASSWORD;
    }

    @Override
    protected void initView() {
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_pwd = (EditText) findViewById(R.id.edit_pwd);
        btn_login = (TextView) findViewById(R.id.btn_login);
        mMyFocusChangeListener = new MyFocusChangeListener();
        mPhoneTextWatcher = new PhoneTextWatcher();
        mPwdTextWatcher = new PwdTextWatcher();
        // Only the phone box gets the focus listener, so the format warning shows when that box
        // loses focus.
        edit_phone.setOnFocusChangeListener(mMyFocusChangeListener);
    }

    @Override
    public void onRecive(Intent intent) {
        // onRegister returns this same action string, so a BACK_LOGOUT broadcast closes the
        // screen.
        if (intent.getAction().equals("BACK_LOGOUT")) finish();
    }

    @Override
    public String onRegister() {
        return "BACK_LOGOUT";
    }

    @Override
    protected LoginPwdPresenter createPresenter() {
        return new LoginPwdPresenter();
    }

    public void clearPhone(View view) {
        edit_phone.setText("");
    }

    /**
     * @描述: 登录成功
     * @方法名: onLogined
     * @param:
     * @return: void
     */
    @Override
    public void onLogined() {
        // The presenter calls this after saving the user info; finishing takes the login screen
        // out of the back stack.
        mIntent = new Intent(this, HomeActivity.class);
        startActivity(mIntent);
        finish();
    }

    @Override
    public void onError(ErrorMessage err) {
        // cancelLoading pairs with the showLoading in onLoginPwd, so a failed request hides the
        // indicator.
        super.onError(err);
        cancelLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password is cleared with the watchers off, and they are re-added before the reset
        // result is written, so writing the returned phone and password does run them.
        removeListener();
        edit_pwd.setText("");
        addListener();
        // Only an OK result from the reset request fills the boxes; any other result leaves the
        // phone as it was and the password empty.
        if (requestCode == RESULT_CODE_RESET_PASSWORD && resultCode == RESULT_OK) {
            edit_phone.setText(data.getStringExtra("phone"));
            edit_pwd.setText(data.getStringExtra("pwd"));
        }
    }

    /**
     * @描述: 忘记密码
     * @方法名: onReset
     * @param: [view]
     * @return: void
     */
    public void onReset(View view) {
        mIntent = new Intent(this, ResetActivity.class);
        startActivityForResult(mIntent, RESULT_CODE_RESET_PASSWORD);
    }

    /**
     * @描述: 动态码登录
     * @方法名: onLoginCode
     * @param: [view]
     * @return: void
     */
    public void onLoginCode(View view) {
        // finish() only marks the activity to close; the method goes on and still starts the
        // code-login screen.
        finish();
        mIntent = new Intent(this, LoginCodeActivity.class);
        startActivity(mIntent);
    }

    /**
     * @描述: 密码登录
     * @方法名: onLoginPwd
     * @param: [view]
     * @return: void
     */
    public void onLoginPwd(View view) {
        if (validate()) {
            // The values are trimmed here, and the presenter hashes the trimmed password; the
            // loading indicator is shown after the request is issued.
            phone = edit_phone.getText().toString().trim();
            pwd = edit_pwd.getText().toString().trim();
            mPresenter.loginPwd(phone, pwd);
            showLoading();
        }
    }

    /**
     * @描述: 跳转到个人注册页面
     * @方法名: onSellerRegister
     * @param: [view]
     * @return: void
     */
    public void onSellerRegister(View view) {
        mIntent = new Intent(this, RegisterActivity.class);
        startActivity(mIntent);
    }

    /**
     * @描述: 输入校验，当前总是通过
     * @方法名: validate
     * @param: []
     * @return: boolean
     */
    private boolean validate() {
        return true;
    }

    /**
     * @描述: 设置登录状态
     * @方法名: setLoginStatus
     * @param: [value]
     * @return: void
     */
    private void setLoginStatus(boolean value) {
    }

    private class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The password is looked at only once the trimmed phone is exactly 11 characters; a
            // 10-character entry gets through only the empty check.
            phone = editable.toString().trim();
            if (TextUtils.isEmpty(phone)) setLoginStatus(false);
            if (phone.length() == 11) {
                pwd = LoginPwdActivity.this.edit_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    setLoginStatus(false);
                } else {
                    setLoginStatus(true);
                }
            }
        }
    }

    private class PwdTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A password of 6 to 20 trimmed characters with a non-empty phone gives true; 5
            // characters falls into the else branch and gives false.
            pwd = editable.toString().trim();
            if (TextUtils.isEmpty(pwd)) setLoginStatus(false);
            if (pwd.length() >= 6 && pwd.length() <= 20) {
                phone = LoginPwdActivity.this.edit_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    setLoginStatus(false);
                } else {
                    setLoginStatus(true);
                }
            } else {
                setLoginStatus(false);
            }
        }
    }

    /**
     * @类描述: 失去焦点监听器
     * @类名: MyFocusChangeListener
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Only losing focus triggers the check; a mismatch shows a toast and does not block
            // login.
            if (!hasFocus) {
                switch (view.getId()) {
                    case R.id.edit_phone:
                        phone = edit_phone.getText().toString().trim();
                        if (!CustomTextUtils.isMatches(phone, regex_phone))
                            DialogUtil.makeToast(getApplicationContext(), R.string.msg_phone);
                        break;
                }
            }
        }
    }

    /**
     * @描述: 清除监听事件
     * @方法名: removeListener
     * @param: []
     * @return: void
     */
    private void removeListener() {
        // Removing a watcher that is not attached does nothing, which lets onResume call this
        // before the first addListener.
        edit_phone.removeTextChangedListener(mPhoneTextWatcher);
        edit_pwd.removeTextChangedListener(mPwdTextWatcher);
    }

    /**
     * @描述: 添加事件监听
     * @方法名: addListener
     * @param: []
     * @return: void
     */
    private void addListener() {
        edit_phone.addTextChangedListener(mPhoneTextWatcher);
        edit_pwd.addTextChangedListener(mPwdTextWatcher);
    }
}
