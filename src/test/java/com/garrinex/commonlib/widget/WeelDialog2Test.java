/*
 * Opens WeelDialog2's two-wheel picker of cities and their districts on a login screen. It presses
 * on one wheel and drags without lifting, then presses confirm while the scroll is still under
 * way. Whichever wheel is dragged, the listener must report "0 上海", the choice shown before the
 * drag, and not a position taken mid-scroll.
 */
package com.garrinex.commonlib.widget;

import android.app.Dialog;
import android.view.MotionEvent;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.login_pwd.LoginPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeelDialog2Test {

    /** Confirms while the finger is still turning the wheel wheelId; returns "position key". */
    private static String confirmMidScroll(int wheelId) {
        // A one-element array lets the anonymous listener hand its result back; it stays null if
        // onConfirm never runs.
        final String[] got = {null};
        Map<String, List<String>> data = new HashMap<>();
        data.put("上海", Arrays.asList("黄浦", "徐汇", "静安"));
        data.put("北京", Arrays.asList("东城", "西城"));
        WeelDialog2.showWheelPicker(AppHarness.start(LoginPwdActivity.class, null), Arrays.asList("上海", "北京"), data,
                new WeelDialog2.OnWeelPickerClickListener2() {
                    @Override
                    public void onConfirm(int position, String value) {
                        got[0] = position + " " + value;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.View wheel = dialog.findViewById(wheelId);
        // Down at y 200, then a move to y 100 at 20 ms drags the wheel up 100 pixels. No ACTION_UP
        // follows, so the finger is still on the wheel.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
        dialog.findViewById(R.id.tv_sure).performClick();
        return got[0];
    }

    @Test
    public void confirmingWhileAWheelTurnsGivesTheSettledChoice() {
        // Both the district wheel and the city wheel are dragged, and each must still confirm the
        // first city.
        assertEquals("0 上海", confirmMidScroll(R.id.wheel_pick2));
        assertEquals("0 上海", confirmMidScroll(R.id.wheel_pick));
    }
}
