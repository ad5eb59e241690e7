/*
 * Serves a bundled PNG from the harness's fake server, opens the photo viewer on that file's URL,
 * and waits until the image loader has put a drawable in the ImageView. It then records the fitted
 * scale, sends two quick taps, and expects the scale to double. Finally it taps the close label
 * and expects the activity to finish. The scale helper reads the horizontal scale out of the
 * ImageView's image matrix.
 */
package com.drarivia.chartmer.common.photo;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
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

import static com.drarivia.chartmer.AppHarness.byText;
import static com.drarivia.chartmer.AppHarness.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Test
    public void showsThePhotoZoomsOnADoubleTapAndTheControlCloses() throws Exception {
        // The key matches the file name at the end of the photo_url extra passed below.
        AppHarness.server().files.put("photo-view.png", Files.readAllBytes(Paths.get("src/main/res/mipmap-xhdpi/ad1.png")));
        PhotoViewActivity a = AppHarness.start(PhotoViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PhotoViewActivity.class).putExtra("photo_url", "https://merchant.example:90/files/photo-view.png"));
        ImageView photo = a.findViewById(R.id.photoview);
        // Glide loads on its own threads
        for (int i = 0; i < 50 && photo.getDrawable() == null; i++) {
            // Each round gives the loader threads 100 ms of real time and then runs 100 ms of
            // main-looper work, so a result they post is delivered. At most 50 rounds, about 5 s,
            // pass before assertNotNull fails.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(photo.getDrawable());
        // The scale after the initial fit is the baseline for the zoom check.
        float fitted = scale(photo);
        // taps reach whatever lies on top at that spot of the screen
        long t = SystemClock.uptimeMillis();
        fingerTap(photo, t);
        // Two taps 150 ms apart by the uptime clock count as a double tap, which should zoom to
        // twice the fitted scale.
        fingerTap(photo, t + 150);
        assertEquals(2 * fitted, scale(photo), 0.01f);
        assertFalse(a.isFinishing());
        // The close control is found by its label text and tapped at the current time, well after
        // the double tap.
        fingerTap(byText(a.getWindow().getDecorView(), a.getString(R.string.order_close)), SystemClock.uptimeMillis());
        assertTrue(a.isFinishing());
    }

    /**
     * getValues fills the 3x3 matrix row by row into nine floats, and MSCALE_X picks the
     * horizontal scale.
     */
    private static float scale(ImageView v) {
        float[] values = new float[9];
        v.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
