package com.drarivia.chartmer.common.photo;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Test
    public void showsThePhotoZoomsOnADoubleTapAndTheControlCloses() throws Exception {
        AppHarness.server().files.put("photo-view.png", Files.readAllBytes(Paths.get("src/main/res/mipmap-xhdpi/ad1.png")));
        PhotoViewActivity a = AppHarness.start(PhotoViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PhotoViewActivity.class).putExtra("photo_url", "http://merchant.example:90/files/photo-view.png"));
        ImageView photo = a.findViewById(R.id.photoview);
        // Glide loads on its own threads
        for (int i = 0; i < 50 && photo.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(photo.getDrawable());
        float fitted = scale(photo);
        // taps reach whatever lies on top at that spot of the screen
        View screen = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        tap(screen, photo, t);
        tap(screen, photo, t + 150);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2 * fitted, scale(photo), 0.01f);
        assertFalse(a.isFinishing());
        tap(screen, a.findViewById(R.id.photo_view), SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    private static float scale(ImageView v) {
        float[] values = new float[9];
        v.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** A finger down and up at the centre of target, sent to the screen as the system does. */
    private static void tap(View screen, View target, long time) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
