/*
 * Host stand-in for the start: this phone app's host here is Robolectric. The launcher starts the stand-in server,
 * creates the app's real Application (from the manifest), launches the manifest's launcher activity, follows each
 * activity the app itself starts, prints each activity's name and writes a PNG of the screen it lands on under
 * target/. It does the host's part only: it answers the system's runtime-permission request as a user who allows,
 * plays the device's camera app (a photo of one plain colour), keeps the device's storage (the app's
 * SharedPreferences) and the server's accounts in target/device/ between starts, and, when given -Dstart.steps, types
 * and taps as a user would (README, "Start").
 * Run: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubhost;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private static final File DEVICE = new File("target/device");

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start(90);
        Application app = RuntimeEnvironment.getApplication();
        File prefs = new File(app.getDataDir(), "shared_prefs");
        File accounts = new File(DEVICE, "accounts.json");
        copy(new File(DEVICE, "shared_prefs"), prefs);
        if (accounts.exists()) {
            load(server.accounts, new String(Files.readAllBytes(accounts.toPath()), StandardCharsets.UTF_8));
        }
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("start.steps", "").split(";")));
        steps.remove("");
        try {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity current = null;
            while (intent != null || !steps.isEmpty()) {
                if (intent != null) {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    System.out.println("[host] activity " + type.getName());
                    current = Robolectric.buildActivity(type, intent).setup().get();
                } else {
                    userStep(current, steps.remove(0), server);
                }
                intent = settle(current);
                if (current.isFinishing()) {
                    System.out.println("[host] activity " + current.getClass().getName() + " finished");
                }
            }
            if (current != null) {
                screenshot(current, new File("target/" + current.getClass().getSimpleName() + ".png"));
            }
        } finally {
            server.stop();
            DEVICE.mkdirs();
            copy(prefs, new File(DEVICE, "shared_prefs"));
            Files.write(accounts.toPath(), new Gson().toJson(server.accounts.staff.values())
                    .getBytes(StandardCharsets.UTF_8));
            System.out.println("[host] device storage and server accounts kept in " + DEVICE.getPath());
        }
    }

    /**
     * Lets the main looper and the app's I/O run, and returns the next activity the app started, if any. A request
     * for runtime permissions is answered as a user who allows them all, a photo request by the camera app.
     */
    private static Intent settle(Activity current) throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                allow(current, next);
            } else if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                takePhoto(current, next);
            } else if (next != null && next.getComponent() == null) {
                System.out.println("[host] outside intent " + next);
            } else if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** The system's permission screen, answered by a user who allows every permission asked for. */
    public static void allow(Activity activity, Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        System.out.println("[host] permissions allowed: " + Arrays.toString(names));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** The device's camera app: it writes a photo of one plain colour where the app asked and answers OK. */
    public static void takePhoto(Activity activity, Intent request) throws Exception {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(70, 130, 180));
        OutputStream out = activity.getContentResolver().openOutputStream(output);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        System.out.println("[host] camera: photo written to " + output);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
    }

    /**
     * One user action on the shown dialog or screen: "id=text" types text into the view with that id ("@sms:PHONE"
     * stands for the last verify code texted to PHONE); anything else taps the view with that id or that text, or
     * the row around a plain label with that text.
     */
    private static void userStep(Activity activity, String step, StubServer server) {
        System.out.println("[host] user: " + step);
        int eq = step.indexOf('=');
        String key = eq < 0 ? step : step.substring(0, eq);
        View view = find(activity, key, eq < 0, false);
        if (view == null && eq < 0) {
            // the finger lands on the label: the tap goes to the nearest view around it that takes taps, or to its list
            view = find(activity, key, true, true);
            while (view != null && !view.isClickable()) {
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    return;
                }
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
        }
        if (view == null) {
            throw new IllegalStateException("no view '" + key + "' on " + activity.getClass().getSimpleName());
        }
        if (eq < 0) {
            view.performClick();
            return;
        }
        String text = step.substring(eq + 1);
        if (text.startsWith("@sms:")) {
            text = server.accounts.lastCode(text.substring(5));
        }
        ((TextView) view).setText(text);
    }

    /** The view on the shown dialog or pop-up, else on the screen; a tap looks at clickable views only, unless label. */
    private static View find(Activity activity, String key, boolean tap, boolean label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), key, tap, label) : null;
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (view == null && popup != null && popup.isShowing()) {
            view = find(popup.getContentView(), key, tap, label);
        }
        return view != null ? view : find(activity.getWindow().getDecorView(), key, tap, label);
    }

    private static View find(View view, String key, boolean tap, boolean label) {
        if (view.getVisibility() == View.VISIBLE && (!tap || label || view.isClickable())) {
            String id = null;
            try {
                id = view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // a generated id
            }
            if (key.equals(id) || (tap && view instanceof TextView && key.equals(((TextView) view).getText().toString()))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, tap, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts back the accounts kept from the last start (each staff member with its merchant). */
    private static void load(Accounts accounts, String json) {
        List<Accounts.Staff> kept = new Gson().fromJson(json, new TypeToken<List<Accounts.Staff>>() {
        }.getType());
        long last = 0;
        for (Accounts.Staff s : kept) {
            if (accounts.merchants.containsKey(s.merchant.id)) {
                s.merchant = accounts.merchants.get(s.merchant.id);
            }
            accounts.merchants.put(s.merchant.id, s.merchant);
            accounts.staff.put(s.id, s);
            last = Math.max(last, Math.max(s.id, s.merchant.id));
        }
        while (accounts.nextId() < last) {
            // ids go on after the kept ones
        }
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File f : files) {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("[host] screen written to " + file.getPath());
    }
}
