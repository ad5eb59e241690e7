/*
 * Drives the login screen that uses a phone number and a verification code. The user types a phone
 * number and taps onGetCode. When onSentMessageSuccesss receives a non-empty value, it starts a
 * 60-second countdown on the code button through a Handler that reposts a Runnable every second.
 * onLoginCode validates both fields and asks the presenter to log in, and onLogined then opens the
 * home screen. Text watchers and a focus listener enable or disable the two buttons as the fields
 * change, and each method that leaves the screen calls stopTimer first so no countdown callback
 * runs afterwards.
 */
package com.drarivia.chartmer.bundles.login.login_code;

import android.content.Intent;
import android.os.Handler;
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
import com.drarivia.chartmer.bundles.login.login_pwd.LoginPwdActivity;
import com.drarivia.chartmer.bundles.login.register.RegisterActivity;
import com.drarivia.chartmer.config.DatasConfig;

/**
 * 快速登录
 *
 */
public class LoginCodeActivity extends BaseMvpActivity<LoginCodeContract.View,LoginCodePresenter> implements LoginCodeContract.View {
    //控件
    private EditText edit_phone;
    private EditText edit_code;
    private TextView btn_code;
    private TextView btn_login;

    /**
     * Replaced by DatasConfig.REGEX_PHONE in initData, then used by onGetCode, validate and the
     * focus listener.
     */
    private String regex_phone = "";
    private String phone;
    private String code;

    private Intent mIntent;
    /**
     * Seconds left in the countdown; stopTimer puts it back to 60.
     */
    private int timeCount = 60;


    /**
     * Both are non-null only while a countdown runs; the focus listener checks runnable for null
     * to tell whether one is in progress.
     */
    private Handler handler = null;
    private Runnable runnable = null;

    private MyFocusChangeListener mMyFocusChangeListener = null;

    private PhoneTextWatcher mPhoneTextWatcher = null;
    private CodeTextWatcher mCodeTextWatcher = null;

    @Override
    protected void onDestroy() {
        // Watchers are removed before the fields are cleared, so the empty text does not fire them
        // and change button states during teardown; stopTimer then drops any pending countdown
        // callback.
        removeListener();
        edit_phone.setText("");
        edit_code.setText("");
        stopTimer();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Removing first keeps the same watcher from being added twice when the screen resumes
        // more than once.
        removeListener();
        addListener();
        super.onResume();
    }

    public void clearPhone(View view) {
        edit_phone.setText("");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initView() {
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_code = (EditText) findViewById(R.id.edit_code);
        btn_code = (TextView) findViewById(R.id.btn_code);
        btn_login = (TextView) findViewById(R.id.btn_login);

        // These listener and watcher instances are created once here; onResume and onDestroy
        // attach and detach the same objects.
        mMyFocusChangeListener = new MyFocusChangeListener();
        mPhoneTextWatcher = new PhoneTextWatcher();
        mCodeTextWatcher = new CodeTextWatcher();

        //添加焦点变换监听
        edit_phone.setOnFocusChangeListener(mMyFocusChangeListener);
    }

    @Override
    protected void initData() {
        regex_phone = DatasConfig.REGEX_PHONE;
    }



    @Override
    protected LoginCodePresenter createPresenter() {
        return new LoginCodePresenter();
    }

    @Override
    public void onSentMessageSuccesss(String value) {
        // An empty value only restores the default button label and starts no countdown.
        if(value.equals("")){
            btn_code.setText(R.string.txt_msg_yzm);
        }else {
            // Cancelling any running countdown first resets timeCount to 60, so a repeated send
            // starts over instead of running two Runnables.
            stopTimer();
            setCodeStatus(false);
            handler = new Handler();
            runnable = new Runnable() {
                // Each run decrements and reposts itself one second later. The first run, posted
                // with no delay, shows 59, and the run about 60 seconds in finds 0, stops the
                // timer and re-enables the button.
                public void run() {
                    if(timeCount > 0){
                        timeCount--;
                        btn_code.setText(timeCount +  "秒后重发");
                        handler.postDelayed(this, 1000);
                    }else {
                        stopTimer();
                        setCodeStatus(true);
                        // Set after stopTimer, which writes the default label, so this label is
                        // the one that stays.
                        btn_code.setText(R.string.txt_msg_yzm_again);
                    }
                }
            };
            handler.postDelayed(runnable, 0);
        }
    }

    @Override
    public void onLogined(){
        // The countdown is stopped and the code field cleared before this screen finishes and the
        // home screen starts.
        stopTimer();
        edit_code.setText("");
        finish();
        mIntent = new Intent(this, HomeActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onRecive(Intent intent) {
        // Only the BACK_LOGOUT action, the same string onRegister returns, resets the form; login
        // stays disabled until the code watcher sees text again.
        if (intent.getAction().equals("BACK_LOGOUT")){
            setLoginStatus(false);
            edit_phone.setText("");
            edit_code.setText("");
        }
    }

    @Override
    public String onRegister() {
        return "BACK_LOGOUT";
    }

    /**
     * Leaves for the registration screen, cancelling the countdown first like the other navigation
     * methods.
     */
    public void onRegistered(){
        stopTimer();
        finish();
        mIntent = new Intent(this, RegisterActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    /**
     * 快速登录
     * @param view
     */
    public void onLoginCode(View view) {
        if(validate()){
            phone = edit_phone.getText().toString().trim();
            code = edit_code.getText().toString().trim();
            // Success comes back through onLogined; failures are passed to the presenter's
            // onErrors.
            mPresenter.loginCode(phone,code);
        }
    }

    /**
     * 发送验证码
     * @param view
     */
    public void onGetCode(View view) {
        phone = edit_phone.getText().toString().trim();
        // Only the phone format is checked here, so a code can be requested with the code field
        // empty; an invalid number only shows a toast.
        if(!CustomTextUtils.isMatches(phone, regex_phone)){
            DialogUtil.makeToast(this,R.string.msg_phone);
            return;
        }
        //请求网络
        mPresenter.getVerifyCode(phone);

    }

    /**
     * 密码登录
     * @param view
     */
    public void onLoginPwd(View view) {
        // stopTimer runs before finish so the countdown Runnable cannot post after the screen is
        // gone.
        stopTimer();
        finish();
        mIntent = new Intent(this, LoginPwdActivity.class);
        startActivity(mIntent);
    }


    /**
     * 注册
     * @param view
     */
    public void onSellerRegister(View view) {
        stopTimer();
        finish();
        mIntent = new Intent(this, RegisterActivity.class);
        startActivity(mIntent);
    }

    /**
     * 校验
     * @return
     */
    private boolean validate() {
        // Checks run in order and stop at the first failure. An empty phone, or one that does not
        // match regex_phone, disables the code button, and an empty code disables the login
        // button. For example, a valid phone with an empty code shows the empty-code toast and
        // returns false.
        boolean valid = false;
        phone = edit_phone.getText().toString().trim();
        code = edit_code.getText().toString().trim();

        if(TextUtils.isEmpty(phone)){
            DialogUtil.makeToast(this,R.string.empty_phone);
            setCodeStatus(false);
        }else if(!CustomTextUtils.isMatches(phone, regex_phone)){
            DialogUtil.makeToast(this,R.string.msg_phone);
            setCodeStatus(false);
        }else if(TextUtils.isEmpty(code)){
            DialogUtil.makeToast(this,R.string.empty_code);
            setLoginStatus(false);
        }else {
            valid = true;

        }
        return valid;
    }

    /**
     * 重置倒计时
     */
    private void stopTimer() {
        //移除handler的消息队列
        if(handler != null){
            // Drops the pending reposted Runnable so the countdown stops at once; the null checks
            // let this run even when no countdown was started.
            handler.removeCallbacks(runnable);
        }
        if(btn_code != null){
            btn_code.setText(R.string.txt_msg_yzm);
        }
        timeCount = 60;
        handler = null;
        runnable = null;
    }

    /**
     * 移除监听监听
     */
    private void removeListener(){
        edit_phone.removeTextChangedListener(mPhoneTextWatcher);
        edit_code.removeTextChangedListener(mCodeTextWatcher);
    }

    /**
     * 添加监听
     */
    private void addListener(){
        edit_phone.addTextChangedListener(mPhoneTextWatcher);
        edit_code.addTextChangedListener(mCodeTextWatcher);
    }

    /**
     * 更改
     * @param value
     */
    private void setCodeStatus(boolean value){
            // Setting both clickable and enabled keeps a disabled button from taking taps, and the
            // colour shows orange when usable and gray when not.
            btn_code.setClickable(value);
            btn_code.setEnabled(value);
            if(value){
                btn_code.setTextColor(getResources().getColor(R.color.orange));
            }else {
                btn_code.setTextColor(getResources().getColor(R.color.gray9));
            }
    }

    private void setLoginStatus(boolean value){
            btn_login.setClickable(value);
            btn_login.setEnabled(value);
    }



    private class MyFocusChangeListener implements View.OnFocusChangeListener{
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Acts only when the phone field loses focus. A badly formatted number disables the
            // code button, and a valid one re-enables it only if runnable is null, meaning no
            // countdown is running.
            if(!hasFocus){
                if(v.getId() == R.id.edit_phone){
                    phone = edit_phone.getText().toString().trim();
                    if(!CustomTextUtils.isMatches(phone, regex_phone)){
                        DialogUtil.makeToast(getApplicationContext(), R.string.msg_phone);
                        setCodeStatus(false);
                    }else {
                        if(runnable == null){
                            setCodeStatus(true);
                        }
                    }
                }
            }
        }
    }

    private class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables the code button for any non-empty text without the regex check; the format
            // is checked later in onGetCode and validate.
            phone = s.toString().trim();
            if(TextUtils.isEmpty(phone)){
                setCodeStatus(false);
            }else {
                setCodeStatus(true);

            }
        }
    }

    private class CodeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The login button follows whether the trimmed code is empty, so a code made only of
            // spaces keeps it disabled.
            code = s.toString().trim();
            if(TextUtils.isEmpty(code)){
                setLoginStatus(false);
            }else {
                setLoginStatus(true);
            }
        }
    }
}
