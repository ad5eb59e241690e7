/*
 * Drives the guide screen with synthetic swipes. It checks that the flipper page and the checked
 * dot move together, that the last page hides the jump button and shows the enter button, and that
 * entering opens code login, finishes the guide and writes the first-run flag as false.
 */
package com.drarivia.chartmer;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.drarivia.chartmer.bundles.login.login_code.LoginCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** A quick horizontal swipe across the screen, by dx pixels. */
    private static void fling(GuideActivity a, int dx) {
        long t = SystemClock.uptimeMillis();
        // Left swipes start at x 400 and right swipes at 100. So dx -300 runs 400, 250, 100, and
        // dx 300 runs 100, 250, 400.
        int x = dx < 0 ? 400 : 100;
        // The events go to the activity's own touch dispatch. Only 20 ms passes from down to up,
        // which makes the swipe quick.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, 300, 0));
        // Runs the main looper so the flip and the dot update have both happened before any
        // assertion.
        AppHarness.settle();
    }

    private static void assertPage(GuideActivity a, int page, int dot) {
        assertEquals(page, ((ViewFlipper) a.findViewById(R.id.viewFlipper_ad)).getDisplayedChild());
        // The dot is checked by radio button id, not by position.
        assertEquals(dot, ((RadioGroup) a.findViewById(R.id.dots_group)).getCheckedRadioButtonId());
    }

    @Test
    public void flingsThroughFourPagesAndEnterOpensLoginOnce() {
        GuideActivity a = AppHarness.start(GuideActivity.class, null);
        assertPage(a, 0, R.id.radioButton_flipperPoint0);
        fling(a, -300);
        fling(a, -300);
        assertPage(a, 2, R.id.radioButton_flipperPoint2);
        // A right swipe goes back one page, from 2 to 1.
        fling(a, 300);
        assertPage(a, 1, R.id.radioButton_flipperPoint1);
        // Three left swipes from page 1 give pages 2, 3 and then 3 again: the last page does not
        // wrap to the first.
        fling(a, -300);
        fling(a, -300);
        fling(a, -300);
        assertPage(a, 3, R.id.radioButton_flipperPoint3);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_jump).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_enter).getVisibility());

        // performClick calls the listener directly, without the touch path.
        a.findViewById(R.id.btn_enter).performClick();
        // Only the class of the first started activity is checked.
        assertEquals(LoginCodeActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Reading with a default of true proves the flag was stored as false.
        assertFalse(a.getSharedPreferences("first_pre", Context.MODE_PRIVATE).getBoolean("isFirst", true));
    }
}
