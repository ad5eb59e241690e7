/*
 * Taps the submit buttons of the code-login and register screens with fields empty or with a phone
 * number one digit short, and reads the toast each tap leaves. The checks run field by field, so
 * filling one field moves the message on to the next empty one.
 */
package com.drarivia.chartmer.bundles.login;

import android.app.Activity;
import android.widget.EditText;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.login_code.LoginCodeActivity;
import com.drarivia.chartmer.bundles.login.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Empty fields and a bad phone number: each screen shows its own message and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class LoginInputTest {

    /**
     * Clicks the button and lets the harness settle so any queued work runs, then returns the text
     * of the most recent toast.
     */
    private static String toastAfter(Activity activity, int button) {
        activity.findViewById(button).performClick();
        AppHarness.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    @Test
    public void emptyFieldsAndBadPhoneAreRefusedOnEachScreen() {
        LoginCodeActivity code = AppHarness.start(LoginCodeActivity.class, null);
        assertEquals("请输入手机号码", toastAfter(code, R.id.btn_login));
        // Ten digits, one short of the eleven-digit number typed next, so both the send-code
        // button and the login button refuse it.
        type(code, R.id.edit_phone, "1350000015");
        assertEquals("手机号码格式不正确", toastAfter(code, R.id.btn_code));
        assertEquals("手机号码格式不正确", toastAfter(code, R.id.btn_login));
        type(code, R.id.edit_phone, "13500000151");
        assertEquals("请输入验证码", toastAfter(code, R.id.btn_login));
        // No code was ever issued for the ten-digit number, so the stub server has none on record
        // for it.
        assertNull(AppHarness.server().accounts.lastCode("1350000015"));

        RegisterActivity register = AppHarness.start(RegisterActivity.class, null);
        assertEquals("请输入手机号码", toastAfter(register, R.id.btn_login));
        type(register, R.id.edit_phone, "13500000152");
        assertEquals("请输入商户名称", toastAfter(register, R.id.btn_login));

        assertNull(ShadowDialog.getLatestDialog());
    }
}
