/*
 * Logs in on the password screen against an account whose stored hash is set by hand. It then
 * checks either for the home screen and a saved user, or for the server's error dialog with
 * nothing saved.
 */
package com.drarivia.chartmer.bundles.login.login_pwd;

import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.home.HomeActivity;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.garrinex.commonlib.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginPwdActivityTest {

    /** Logs in on the password screen as a merchant registered with an upper-case hash, as register sends. */
    private static void login(String phone, String pwd) {
        // Overwrites the stub account's stored hash with an upper-case value; the screen's own
        // hash of the typed 123456 must be accepted against it.
        AppHarness.login(phone).password = "E1DB6F0379E148A24BE84916D1457BD0";
        LoginUtil.clearUserInfo(null);
        LoginPwdActivity login = AppHarness.start(LoginPwdActivity.class, null);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        AppHarness.settle();
    }

    @Test
    public void lowerCaseHashMatchesTheRegisteredUpperCaseOne() {
        login("13500000131", "123456");
        assertEquals(HomeActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
        assertEquals("13500000131", LoginUtil.getUserInfo().getLogin_account());
        // The password is not kept in the settings store: reading USER_PWD with an empty default
        // still gives an empty string.
        assertEquals("", PrefUtils.getSettingString(RuntimeEnvironment.getApplication(), PrefUtils.SettingsField.USER_PWD, ""));
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        login("13500000132", "654321");
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message shown is the server's own error text, read from the dialog's standard
        // message view.
        assertEquals("账号或密码错误", error.getText().toString());
        assertNull(LoginUtil.getUserInfo());
        assertNull(AppHarness.nextStarted());
    }
}
