/*
 * Checks where the splash screen routes, based on the saved user. No user, or a user with an empty
 * merchant id, goes to code login, while a logged-in merchant goes home. In each case exactly one
 * screen is opened.
 */
package com.drarivia.chartmer;

import android.content.Intent;
import android.os.Looper;

import com.drarivia.chartmer.bundles.home.HomeActivity;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.login_code.LoginCodeActivity;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubhost.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the app, allows the permissions it asks for, and returns the one screen it routes to. */
    private static String routedTo() {
        SplashActivity splash = AppHarness.start(SplashActivity.class, null);
        Intent request;
        // Each start queued before routing is handed to Launcher.allow until none are left.
        while ((request = AppHarness.nextStarted()) != null) {
            Launcher.allow(splash, request);
        }
        // Moves the main looper's clock ahead one second so that delayed routing can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String screen = AppHarness.nextStarted().getComponent().getClassName();
        // A second, empty pop proves the splash opened only one screen.
        assertNull(AppHarness.nextStarted());
        return screen;
    }

    @Test
    public void withoutSavedUserRoutesOnceToCodeLogin() {
        assertEquals(LoginCodeActivity.class.getName(), routedTo());
    }

    @Test
    public void withSavedUserRoutesOnceToHome() {
        AppHarness.login("13500000101");
        assertEquals(HomeActivity.class.getName(), routedTo());
    }

    @Test
    public void savedUserWithoutMerchantIdRoutesOnceToCodeLogin() {
        // Gson's fromJson reads this single-quoted JSON leniently. It gives a user with staff_id
        // set but an empty merchant_id.
        LoginUtil.saveUserInfo(new Gson().fromJson("{'merchant_id':'','staff_id':1}", UserInfo.class));
        assertEquals(LoginCodeActivity.class.getName(), routedTo());
    }
}
