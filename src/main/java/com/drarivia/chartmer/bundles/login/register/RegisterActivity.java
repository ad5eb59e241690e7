/*
 * Merchant registration screen that collects a name, phone number, SMS code, a city choice and
 * agreement to the terms. initData asks the presenter for the city list, and ongetCithListBack
 * fills the picker, selecting the only entry by itself when there is just one. The text watchers
 * and the checkbox listener work out whether the register button is enabled; onRegister(View) runs
 * validate before it submits. After a code is sent, a Handler counts down 60 seconds with the code
 * button disabled. The fields name, phone and verifyCode are shared and refreshed by the watchers,
 * validate and the click handlers.
 */
package com.drarivia.chartmer.bundles.login.register;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.CustomTextUtils;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.widget.WeelDialog;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.home.HomeActivity;
import com.drarivia.chartmer.config.DatasConfig;
import com.drarivia.chartmer.webpager.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家注册页面
 */
public class RegisterActivity extends BaseMvpActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View {

    private EditText edit_name;
    private EditText edit_phone;
    private EditText edit_code;
    private TextView btn_code;
    private TextView btn_login;
    private CheckBox btn_cb;
    private String name;
    private String phone;
    private String verifyCode;
    private Intent mIntent;
    private NameTextWatcher mNameTextWatcher = null;
    private PhoneTextWatcher mPhoneTextWatcher = null;
    private CodeTextWatcher mCodeTextWatcher = null;
    private CbCheckedChange mCbCheckedChange = null;
    private CityList mCityList = null;
    private List<String> mCityListStr = null;
    /**
     * An empty string means no city has been chosen; validate blocks submission until the picker
     * or the single-entry case sets it.
     */
    private String mCity = "";

    /**
     * 验证码定时
     */
    private int timeCount = 60;
    /**
     * handler and runnable are non-null only while a countdown is running; stopTimer cancels the
     * posts and nulls both.
     */
    private Handler handler = null;
    private Runnable runnable = null;

    /**
     * 验证正则
     */
    private String regex_phone = DatasConfig.REGEX_PHONE;

    @Override
    protected void onDestroy() {
        // The watchers are removed before the boxes are cleared, so clearing them does not trigger
        // the button updates during teardown.
        removeListener();
        edit_name.setText("");
        edit_code.setText("");
        edit_phone.setText("");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Removing before adding keeps each watcher registered once; adding it again on every
        // resume would make it run several times per edit.
        removeListener();
        addListener();
        super.onResume();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        // The list must exist before the request, because ongetCithListBack appends the names into
        // it.
        mCityListStr = new ArrayList<>();
        mPresenter.getCithList();
    }

    @Override
    protected void initView() {
        helper.setText(R.id.title, "商户注册");
        helper.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_code = (EditText) findViewById(R.id.edit_code);
        btn_code = (TextView) findViewById(R.id.btn_code);
        btn_login = (TextView) findViewById(R.id.btn_login);
        btn_cb = (CheckBox) findViewById(R.id.btn_cb);
        mCbCheckedChange = new CbCheckedChange();
        mNameTextWatcher = new NameTextWatcher();
        mPhoneTextWatcher = new PhoneTextWatcher();
        mCodeTextWatcher = new CodeTextWatcher();
        // The checkbox listener is attached once here, while the text watchers are attached in
        // onResume.
        btn_cb.setOnCheckedChangeListener(mCbCheckedChange);
    }

    @Override
    public void onRecive(Intent intent) {
        // onRegister() returns this same action, so a BACK_LOGOUT broadcast closes the screen.
        if (intent.getAction().equals("BACK_LOGOUT")) finish();
    }

    @Override
    public String onRegister() {
        return "BACK_LOGOUT";
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * @描述: 注册成功，跳转首页
     * @方法名: onRegistered
     * @param: []
     * @return: void
     */
    @Override
    public void onRegistered() {
        DialogUtil.makeToast(this,"注册成功");
        // The home screen is opened without finishing this one, so back returns to the
        // registration form.
        mIntent = new Intent(this, HomeActivity.class);
        startActivity(mIntent);
    }

    /**
     * @描述: 注册失败
     * @方法名: onError
     * @param: [err]
     * @return: void
     */
    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * @描述: 注册协议
     * @方法名: onRead
     * @param: [view]
     * @return: void
     */
    public void onRead(View view) {
        Intent vIntent = new Intent(this, WebActivity.class);
        vIntent.putExtra("url", "http://service.example/tms-web/html/meAgreement");
        vIntent.putExtra("title", "商户注册协议");
        startActivity(vIntent);
    }

    /**
     * @描述:清除输入的手机号码
     * @方法名: clearPhone
     * @参数: [view]
     * @返回: void
     */
    public void clearPhone(View view) {
        edit_phone.setText("");
    }

    /**
     * @描述: 清除输入的昵称
     * @方法名: clearName
     * @param: [view]
     * @return: void
     */
    public void clearName(View view) {
        edit_name.setText("");
    }

    /**
     * @描述: 获取验证码，手机号码格式错误时给出提示，仍然请求验证码
     * @方法名: onGetCode
     * @param: []
     * @return: void
     */
    public void onGetCode(View view) {
        phone = edit_phone.getText().toString().trim();
        if (!CustomTextUtils.isMatches(phone, regex_phone))
            DialogUtil.makeToast(this, R.string.msg_phone);
        // The trimmed phone is also kept in the phone field, which validate and the watchers
        // overwrite later.
        mPresenter.getVerifyCode(phone);
    }

    /**
     * @描述: 校验通过后提交注册
     * @方法名: onRegister
     * @param: [view]
     * @return: void
     */
    public void onRegister(View view) {
        if (validate()) {
            name = edit_name.getText().toString().trim();
            verifyCode = edit_code.getText().toString().trim();
            // validate has just reread the phone box into this.phone, so the submitted number is
            // whatever is in the box now.
            mPresenter.register(name, this.phone, verifyCode,mCity);
        }
    }

    /**
     * @描述: 验证码发送成功，开始倒计时
     * @方法名: onSentMessageSuccesss
     * @param: [code]
     * @return: void
     */
    @Override
    public void onSentMessageSuccesss(String code) {
        // An empty code means no countdown: the button keeps its default text and stays clickable.
        if (code.equals("")) {
            btn_code.setText(R.string.txt_msg_yzm);
        } else {
            // stopTimer first cancels any countdown already running and resets the count to 60, so
            // a second success starts over cleanly.
            stopTimer();
            setCodeStatus(false);
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The first run counts 60 down to 59 and shows "59秒后重发"; after sixty
                    // one-second runs the count is 0, and the next run stops the timer and
                    // re-enables the button.
                    if (timeCount > 0) {
                        timeCount--;
                        btn_code.setText(timeCount + "秒后重发");
                        // The runnable posts itself again; after stopTimer has removed the
                        // callbacks, no later post is made.
                        handler.postDelayed(this, 1000);
                    } else {
                        stopTimer();
                        setCodeStatus(true);
                        // stopTimer has just set the default text, so this line replaces it with
                        // the resend label.
                        btn_code.setText(R.string.txt_msg_yzm_again);
                    }
                }
            };
            // With a zero delay the first tick runs on the next pass of the main message loop.
            handler.postDelayed(runnable, 0);
        }
    }

    /**
     * @描述: 停止计时
     * @方法名: stopTimer
     * @param: []
     * @return: void
     */
    private void stopTimer() {
        // handler is null before any countdown starts, so this check lets the method run at any
        // time.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (btn_code != null) {
            btn_code.setText(R.string.txt_msg_yzm);
        }
        timeCount = 60;
        handler = null;
        runnable = null;
    }


    /**
     * @描述: 设置获取验证码状态
     * @方法名: setCodeStatus
     * @参数: [value] 开关
     * @返回: void
     */
    private void setCodeStatus(boolean value) {
        // Both flags are set so the button ignores taps and shows the disabled look together with
        // the grey text.
        btn_code.setClickable(value);
        btn_code.setEnabled(value);
        if (value) {
            btn_code.setTextColor(getResources().getColor(R.color.orange));
        } else {
            btn_code.setTextColor(getResources().getColor(R.color.gray9));
        }
    }

    /**
     * @描述: 验证是否可以注册,验证非空
     * @方法名: checkLoginStatus
     * @参数: []
     * @返回: void
     */
    private void checkLoginStatus() {
        // Only emptiness and the checkbox are checked here; the city and the phone format are
        // checked only by validate when submitting.
        name = edit_name.getText().toString().trim();
        phone = edit_phone.getText().toString().trim();
        verifyCode = edit_code.getText().toString().trim();
        if (TextUtils.isEmpty(name) ||
                TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(verifyCode) ||
                !btn_cb.isChecked()) {
            setLoginStatus(false);
        } else {
            setLoginStatus(true);
        }
    }

    /**
     * @描述: 验证是非合法逻辑，手机号格式错误只做提示
     * @方法名: validate
     * @参数: []
     * @返回: boolean 返回值为【真：信息合法】，【假：信息不合法】
     */
    private boolean validate() {
        boolean result = false;
        name = edit_name.getText().toString().trim();
        verifyCode = edit_code.getText().toString().trim();
        phone = edit_phone.getText().toString().trim();
        // An empty phone disables the code button, and none of the other fields are checked.
        if (TextUtils.isEmpty(phone)) {
            DialogUtil.makeToast(this, R.string.empty_phone);
            setCodeStatus(false);
        } else {
            if (!CustomTextUtils.isMatches(phone, regex_phone)) {
                DialogUtil.makeToast(this, R.string.msg_phone);
            }
            // The checks run in the order name, code, city, agreement; only the first failure
            // shows a toast and turns off the register button.
            if (TextUtils.isEmpty(name)) {
                DialogUtil.makeToast(this, R.string.empty_name);
                setLoginStatus(false);
            } else if (TextUtils.isEmpty(verifyCode)) {
                DialogUtil.makeToast(this, R.string.empty_code);
                setLoginStatus(false);
            } else if (mCity.equals("")) {
                DialogUtil.makeToast(this, "请选择公司");
                setLoginStatus(false);
            } else if (!btn_cb.isChecked()) {
                DialogUtil.makeToast(this, R.string.msg_agreement);
                setLoginStatus(false);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * @描述: 设置登录状态
     * @方法名: setLoginStatus
     * @参数: [value]
     * @返回: void
     */
    private void setLoginStatus(boolean value) {
        btn_login.setClickable(value);
        btn_login.setEnabled(value);
    }

    /**
     * @描述: 验证码输入框的监听事件，验证码输入非空则可以进行下一步，
     * @功能名: CodeTextWatcher
     * @类名: CodeTextWatcher
     */
    private class CodeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            verifyCode = editable.toString().trim();
            // This path looks only at the code and the checkbox, so an empty name or phone is
            // caught later, by validate on submit.
            if (TextUtils.isEmpty(verifyCode)) {
                setLoginStatus(false);
            } else {
                verifyCode = edit_code.getText().toString().trim();
                if (verifyCode.isEmpty()) {
                    setLoginStatus(false);
                } else {
                    if (btn_cb.isChecked()) {
                        setLoginStatus(true);
                    } else {
                        setLoginStatus(false);
                    }
                }
            }
        }
    }

    /**
     * @描述: 当手机号为空则不能获取验证码，当手机号为非空时候可以获取验证码
     * @功能名: PhoneTextWatcher
     * @类名: PhoneTextWatcher
     */
    private class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The code button is enabled exactly when the trimmed phone is non-empty; after that
            // the full emptiness check runs.
            phone = edit_phone.getText().toString().trim();
            if (phone.isEmpty()) {
                setCodeStatus(false);
            } else {
                setCodeStatus(true);
            }
            checkLoginStatus();
        }
    }

    /**
     * @描述: 昵称输入设置是否为空
     * @功能名: NameTextWatcher
     * @类名: NameTextWatcher
     */
    private class NameTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Editing the name reruns the full emptiness check, and the name is read from the box,
            // not from the editable.
            checkLoginStatus();
        }
    }

    /**
     * @描述: 阅读注册协议，更改checkbox状态
     * @功能名: CbCheckedChange
     * @类名: CbCheckedChange
     */
    private class CbCheckedChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Ticking or unticking the agreement can enable or disable the register button
            // immediately.
            checkLoginStatus();
        }
    }

    /**
     * @描述: 清除监听事件
     * @方法名: removeListener
     * @param: []
     * @return: void
     */
    private void removeListener() {
        edit_name.removeTextChangedListener(mNameTextWatcher);
        edit_phone.removeTextChangedListener(mPhoneTextWatcher);
        edit_code.removeTextChangedListener(mCodeTextWatcher);
    }

    /**
     * @描述: 重新发送监听事件
     * @方法名: addListener
     * @param: []
     * @return: void
     */
    private void addListener() {
        edit_name.addTextChangedListener(mNameTextWatcher);
        edit_phone.addTextChangedListener(mPhoneTextWatcher);
        edit_code.addTextChangedListener(mCodeTextWatcher);
    }

    /**
     * @描述: 选择公司
     * @方法名: onCheckCityClick
     * @param: [view]
     * @return: void
     */
    public void onCheckCityClick(View view) {
        // The picker shows mCityListStr, which is empty until the city list response arrives.
        WeelDialog.showWheelPicker(this, mCityListStr, onSelectCityListener)
                .setText("选择注册城市");
    }

    @Override
    public void ongetCithListBack(CityList data) {
        mCityList = data;
        // Each name is appended in response order; three entries give three picker rows whose
        // positions match the data_list indexes.
        for (int i = 0; i < data.getData_list().size(); i++) {
            CityList.CityBean vItem = data.getData_list().get(i);
            mCityListStr.add(vItem.getCity());
        }
        // Only a list with exactly one entry is selected without asking; with zero or several
        // entries mCity stays empty until the user picks.
        if (data.getData_list().size() == 1) {
            mCity = mCityListStr.get(0);
            helper.setText(R.id.text_city, mCity);
        }

    }

    /**
     * @描述: 弹窗选择公司
     * @方法名: onSelectCityListener
     * @参数: []
     * @返回: onSelectCityListener
     */
    private WeelDialog.OnWeelPickerClickListener onSelectCityListener = new WeelDialog.OnWeelPickerClickListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onConfirm(int position) {
            // mCityList is null until the response arrives, so a confirm before then is ignored;
            // position indexes mCityListStr.
            if (mCityList != null) {
                mCity = mCityListStr.get(position);
                helper.setText(R.id.text_city, mCity);
            }
        }
    };
}
