/*
 * Screen for setting a new password for the account stored by LoginUtil. It shows that login
 * account and checks that both password fields are filled and equal. It then asks ResetPresenter
 * to change the password. On success it returns the phone and new password to the caller as the
 * activity result and closes.
 */
package com.drarivia.chartmer.bundles.login.resetpwd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.utils.DialogUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;

public class ResetActivity extends BaseMvpActivity<ResetContract.View, ResetPresenter>  implements ResetContract.View {

    /**
     * Login account shown on screen; it is read again from the phone field before each reset
     * request.
     */
    String phone_no;



    private Intent mIntent;

    private TextView edit_phone;
    private EditText edit_pwd;
    private EditText edit_pwd1;

    @Override
    protected void onDestroy() {

        // Clears the entered values from the fields before the base class teardown runs.
        edit_phone.setText("");
        edit_pwd.setText("");
        edit_pwd1.setText("");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        edit_phone = (TextView) findViewById(R.id.edit_phone);
        edit_pwd = (EditText) findViewById(R.id.edit_pwd);
        edit_pwd1 = (EditText) findViewById(R.id.edit_pwd1);
        // If no user info is stored, phone_no stays null when it is put into the phone field.
        if (LoginUtil.getUserInfo() != null) phone_no = LoginUtil.getUserInfo().getLogin_account();
        edit_phone.setText(phone_no);
    }

    @Override
    public void onRecive(Intent intent) {

    }

    @Override
    public String onRegister() {
        return "BACK_LOGOUT";
    }

    @Override
    protected ResetPresenter createPresenter() {
        return new ResetPresenter();
    }


    @Override
    public void onSentMessageSuccesss(String response) {

    }

    @Override
    public void onResetPasswordSuccesss() {
        DialogUtil.makeToast(this, "密码修改成功");
        // The result carries the phone and the trimmed new password as extras named phone and pwd.
        setResult(RESULT_OK, new Intent().putExtra("phone", phone_no).putExtra("pwd", edit_pwd.getText().toString().trim()));
        finish();
    }


    public void onButtonBackClick(View view) {
        finish();
    }

    private boolean validate() {
        String pwd =  edit_pwd.getText().toString().trim();
        String pwd1 =  edit_pwd1.getText().toString().trim();

        boolean isValidate = false;

        // An empty first or second field gives the same empty_pwd message; only a mismatch gets
        // its own text.
        if(TextUtils.isEmpty(pwd)){
            DialogUtil.makeToast(this,R.string.empty_pwd);
        }else if(TextUtils.isEmpty(pwd1)){
            DialogUtil.makeToast(this,R.string.empty_pwd);
        }else if(!pwd.equals(pwd1)){
            DialogUtil.makeToast(this,"输入的密码不一致");
        }else{
            isValidate = true;
        }

        return isValidate;
    }



    public void onConfirmClick(View view) {
            if(validate()){
                String pwd =  edit_pwd.getText().toString().trim();
                phone_no = edit_phone.getText().toString().trim();
                // The new password is passed as both password and code; for example, entering abc
                // in both fields sends resetPassword(account, "abc", "abc").
                mPresenter.resetPassword(phone_no,pwd,pwd);
            }
    }


}
