/*
 * Robolectric tests for the settings screen. They cover the version label, the password-change and
 * about navigation, logout, and account cancellation, including that a cancelled account's
 * password login is refused. Views are found by their shown text instead of ids. startLandsOn
 * follows the splash screen to see where a fresh start goes.
 */
package com.drarivia.chartmer.bundles.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.SplashActivity;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.login_code.LoginCodeActivity;
import com.drarivia.chartmer.bundles.login.login_pwd.LoginPwdActivity;
import com.drarivia.chartmer.bundles.login.resetpwd.ResetActivity;
import com.drarivia.chartmer.webpager.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubhost.Launcher;
import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The clickable view that shows the text (or holds the view that shows it). */
    static View clickable(View v, String text) {
        // On an exact text match, climbs parents until it reaches a clickable view, so a label
        // inside a clickable row yields the row.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Searches depth-first in child order and returns the first match. It returns null when no
        // view shows the text.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Activity activity, String text) {
        clickable(activity.getWindow().getDecorView(), text).performClick();
        // Settles after the click so started activities and server calls are finished before the
        // test asserts.
        AppHarness.settle();
    }

    /** Where the app's start (the splash) lands. */
    static String startLandsOn() {
        SplashActivity splash = AppHarness.start(SplashActivity.class, null);
        // The looper is then idled for one second so that timed work on the main thread runs. The
        // intent started after that is the screen the start lands on.
        Launcher.allow(splash, AppHarness.nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AppHarness.nextStarted().getComponent().getClassName();
    }

    @Test
    public void settingsShowVersionAndOpenPasswordAndAbout() {
        AppHarness.login("13900000301");
        SettingActivity setting = AppHarness.start(SettingActivity.class, null);
        // The version is read by id, since the label text is not known in advance.
        assertEquals("版本：v1.0", ((TextView) setting.findViewById(R.id.version)).getText().toString());

        click(setting, "修改密码");
        assertEquals(ResetActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
        click(setting, "关于我们");
        Intent about = AppHarness.nextStarted();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("http://app.example/tms-web/html/about", about.getStringExtra("url"));
        assertEquals("关于我们", about.getStringExtra("title"));
    }

    @Test
    public void logoutClearsTheUserAndOpensPasswordLogin() {
        AppHarness.login("13900000302");
        SettingActivity setting = AppHarness.start(SettingActivity.class, null);
        click(setting, "退出登录");
        // Logout clears the saved user. The password login is started right away, but a later app
        // start lands on code login.
        assertNull(LoginUtil.getUserInfo());
        assertEquals(LoginPwdActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
        assertEquals(LoginCodeActivity.class.getName(), startLandsOn());
    }

    @Test
    public void cancellationDisablesTheStaffWhoCanNoLongerLogIn() {
        Accounts.Staff staff = AppHarness.login("13900000303");
        SettingActivity setting = AppHarness.start(SettingActivity.class, null);
        click(setting, "注销账号");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.settle();
        assertFalse(staff.enabled);
        assertNull(LoginUtil.getUserInfo());

        // Logs in again through the login screen the app opened. The server refuses with an error
        // dialog, and no user is saved.
        LoginPwdActivity login = AppHarness.start(LoginPwdActivity.class, AppHarness.nextStarted());
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13900000303");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        AppHarness.settle();
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("账号已注销", error.getText().toString());
        assertNull(LoginUtil.getUserInfo());
    }
}
