/*
 * Checks that both loading overlays attach to the window of the screen that asks for them. Each
 * test runs twice, each time with a freshly started LoginPwdActivity, so the second screen must
 * get its own overlay and not one left tied to the first.
 */
package com.garrinex.commonlib.components;

import android.view.View;
import android.widget.EditText;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.login_pwd.LoginPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    @Test
    public void overlayCoversEachScreenWhileItWaitsAndGoesAfter() {
        for (int i = 0; i < 2; i++) {
            LoginPwdActivity a = AppHarness.start(LoginPwdActivity.class, null);
            ((EditText) a.findViewById(R.id.edit_phone)).setText("13900000601");
            ((EditText) a.findViewById(R.id.edit_pwd)).setText("654321");
            // The login click starts a request, and the overlay must be visible until settle lets
            // that request finish.
            a.findViewById(R.id.btn_login).performClick();
            View overlay = ReflectionHelpers.getField(a, "mLoading");
            assertTrue(overlay.isShown());
            // Its root being this activity's decor view proves it sits in this screen's window.
            assertSame(a.getWindow().getDecorView(), overlay.getRootView());
            AppHarness.settle();
            assertFalse(overlay.isShown());
        }
    }

    @Test
    public void appLoadingShowsOnTheScreenThatAsksForIt() {
        for (int i = 0; i < 2; i++) {
            LoginPwdActivity a = AppHarness.start(LoginPwdActivity.class, null);
            // The second round passes a new activity, and the overlay must show on that one.
            com.drarivia.chartmer.loading.Loading loading = com.drarivia.chartmer.loading.Loading.getInstance(a);
            loading.show();
            View view = ReflectionHelpers.getField(loading, "view");
            assertTrue(view.isShown());
            assertSame(a.getWindow().getDecorView(), view.getRootView());
            // Closing it lets the next round start with no overlay on screen.
            loading.close();
        }
    }
}
