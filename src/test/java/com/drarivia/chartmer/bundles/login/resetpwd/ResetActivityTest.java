/*
 * Covers the password-reset screen from two entry points. One is the settings screen for a
 * signed-in user; the other is the forgot-password link on the password-login screen, whose result
 * fills the login form. Buttons are found by their visible text, so the helpers depend on labels
 * such as 确定 rather than on ids. The last test checks that an empty or mismatched second password
 * is refused.
 */
package com.drarivia.chartmer.bundles.login.resetpwd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.home.HomeActivity;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.login_pwd.LoginPwdActivity;
import com.drarivia.chartmer.bundles.setting.SettingActivity;
import com.garrinex.commonlib.utils.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetActivityTest {

    /** Taps the clickable view showing the text, as a user would. */
    static void tap(Activity activity, String text) {
        // If no clickable view carries the text, find returns null and the click throws a
        // NullPointerException, which fails the test.
        View v = find(activity.getWindow().getDecorView(), text);
        v.performClick();
        AppHarness.settle();
    }

    private static View find(View v, String text) {
        // Checks the view itself first; Button extends TextView, so ordinary buttons match as well
        // as clickable text views.
        if (v.isClickable() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof check sits in the loop condition, so leaf views skip the loop; children
        // are searched in order, and the first match in depth-first order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void enter(Activity reset, String pwd, String pwd1) {
        ((EditText) reset.findViewById(R.id.edit_pwd)).setText(pwd);
        ((EditText) reset.findViewById(R.id.edit_pwd1)).setText(pwd1);
        tap(reset, "确定");
    }

    @Test
    public void changesThePasswordFromSettings() {
        String phone = "13500000141";
        AppHarness.login(phone);
        SettingActivity setting = AppHarness.start(SettingActivity.class, null);
        tap(setting, "修改密码");
        // The intent the settings screen started is handed to ResetActivity; the phone field then
        // shows the signed-in number.
        ResetActivity reset = AppHarness.start(ResetActivity.class, AppHarness.nextStarted());
        assertEquals(phone, ((TextView) reset.findViewById(R.id.edit_phone)).getText().toString());
        enter(reset, "654321", "654321");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        // The server must hold exactly what Md5Util produces for the new password.
        assertEquals(Md5Util.getMd5("654321"), AppHarness.server().accounts.byAccount(phone).password);
    }

    @Test
    public void forgotPasswordWithoutSavedUserReturnsTheNewPasswordToLogIn() {
        String phone = "13500000142";
        AppHarness.login(phone);
        LoginUtil.clearUserInfo(null);
        LoginPwdActivity login = AppHarness.start(LoginPwdActivity.class, null);
        tap(login, "忘记密码");
        // The forgot link starts the reset screen for a result, and the recorded request is needed
        // to route the reply back.
        ShadowActivity.IntentForResult forgot = shadowOf(login).getNextStartedActivityForResult();
        ResetActivity reset = AppHarness.start(ResetActivity.class, forgot.intent);
        ((EditText) reset.findViewById(R.id.edit_phone)).setText(phone);
        enter(reset, "654321", "654321");
        // Hands the reset screen's result code and intent back to the login screen, as the system
        // would when the reset screen finishes.
        shadowOf(login).receiveResult(forgot.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());

        assertEquals(phone, ((EditText) login.findViewById(R.id.edit_phone)).getText().toString());
        assertEquals("654321", ((EditText) login.findViewById(R.id.edit_pwd)).getText().toString());
        login.findViewById(R.id.btn_login).performClick();
        AppHarness.settle();
        assertEquals(HomeActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void secondPasswordMustBeFilledAndMatch() {
        AppHarness.login("13500000143");
        ResetActivity reset = AppHarness.start(ResetActivity.class, null);
        enter(reset, "654321", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        enter(reset, "654321", "654322");
        assertEquals("输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may change the account's hash on the server.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", AppHarness.server().accounts.byAccount("13500000143").password);
    }
}
