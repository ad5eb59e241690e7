/*
 * Registers a new merchant end to end: shop name, phone, the code the stub server issued, the city
 * picker's default choice and the ticked check box, then submit. Afterwards it checks the success
 * toast, the home screen and the saved user. It also checks what the server stored for the
 * merchant's city and password.
 */
package com.drarivia.chartmer.bundles.login.register;

import android.app.Dialog;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registersMerchantWithCityAndCodeAndOpensHome() {
        String phone = "13500000111";
        RegisterActivity register = AppHarness.start(RegisterActivity.class, null);
        ((EditText) register.findViewById(R.id.edit_name)).setText("新店");
        ((EditText) register.findViewById(R.id.edit_phone)).setText(phone);
        // Requesting a code makes the stub server record one for this phone, and the test types
        // that code into the code field next.
        register.findViewById(R.id.btn_code).performClick();
        AppHarness.settle();
        ((EditText) register.findViewById(R.id.edit_code)).setText(AppHarness.server().accounts.lastCode(phone));
        register.findViewById(R.id.text_city).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        // Confirming without turning the wheel accepts its initial selection, which the next
        // assertion expects to be 上海市.
        cities.findViewById(com.garrinex.commonlib.R.id.tv_sure).performClick();
        assertEquals("上海市", ((TextView) register.findViewById(R.id.text_city)).getText().toString());
        ((CheckBox) register.findViewById(R.id.btn_cb)).setChecked(true);
        register.findViewById(R.id.btn_login).performClick();
        AppHarness.settle();

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
        assertEquals(phone, LoginUtil.getUserInfo().getLogin_account());
        assertEquals("新店", LoginUtil.getUserInfo().getMerchant_name());
        assertEquals("上海市", AppHarness.server().accounts.byAccount(phone).merchant.city);
        String password = AppHarness.server().accounts.byAccount(phone).password;
        // No password was typed, yet the server holds a 32-character upper-case hex string. It
        // differs from the fixed hash the password-login test seeds.
        assertTrue(password.matches("[0-9A-F]{32}"));
        assertNotEquals("E1DB6F0379E148A24BE84916D1457BD0", password);
    }
}
