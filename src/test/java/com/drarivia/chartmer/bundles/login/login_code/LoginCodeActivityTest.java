/*
 * Signs in with a verification code against the stub server. One helper sets up the account,
 * clears the saved local user, types the phone and requests a code; a second helper types a code
 * and submits. The tests read the code the server issued and check the resend countdown on the
 * send button. They also check where a correct code or a wrong code leads.
 */
package com.drarivia.chartmer.bundles.login.login_code;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.home.HomeActivity;
import com.drarivia.chartmer.bundles.login.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginCodeActivityTest {

    /**
     * AppHarness.login sets up the account, and clearing the saved user right after it makes the
     * screen open signed out, so any saved user afterwards can only come from this login.
     */
    private static LoginCodeActivity sendCode(String phone) {
        AppHarness.login(phone);
        LoginUtil.clearUserInfo(null);
        LoginCodeActivity login = AppHarness.start(LoginCodeActivity.class, null);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        login.findViewById(R.id.btn_code).performClick();
        AppHarness.settle();
        return login;
    }

    private static void loginWith(LoginCodeActivity login, String code) {
        ((EditText) login.findViewById(R.id.edit_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        AppHarness.settle();
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        LoginCodeActivity login = sendCode("13500000121");
        // Straight after the code is requested, the countdown label reads 59.
        assertEquals("59秒后重发", ((TextView) login.findViewById(R.id.btn_code)).getText().toString());
        loginWith(login, AppHarness.server().accounts.lastCode("13500000121"));
        assertEquals(HomeActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
        assertEquals("13500000121", LoginUtil.getUserInfo().getLogin_account());
    }

    @Test
    public void sendingAgainAfterEditingThePhoneRestartsOneCountdown() {
        LoginCodeActivity login = sendCode("13500000123");
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13500000123");
        // Re-entering the same number and sending again must leave only one countdown running: one
        // second later the label reads 58, counting from the fresh 59.
        login.findViewById(R.id.btn_code).performClick();
        AppHarness.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("58秒后重发", ((TextView) login.findViewById(R.id.btn_code)).getText().toString());
        loginWith(login, AppHarness.server().accounts.lastCode("13500000123"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsTheServersError() {
        LoginCodeActivity login = sendCode("13500000122");
        String code = AppHarness.server().accounts.lastCode("13500000122");
        // Picks a code that is sure to differ from the issued one: 111111 if the server happened
        // to issue 000000, otherwise 000000.
        loginWith(login, code.equals("000000") ? "111111" : "000000");
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("验证码错误", error.getText().toString());
        assertNull(LoginUtil.getUserInfo());
        assertNull(AppHarness.nextStarted());
    }
}
