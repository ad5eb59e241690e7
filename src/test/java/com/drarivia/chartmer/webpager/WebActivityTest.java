/*
 * Tests WebActivity through Robolectric's ShadowWebView, which records loads instead of rendering
 * pages. The tests cover which URL or HTML the activity loads, the "android" JavaScript interface,
 * how its WebViewClient routes http, tel: and mailto: links, the sign-out confirmation raised from
 * script, and how its chrome client answers file inputs when the gallery is cancelled or returns
 * an unusable file. Each test starts the activity through AppHarness and reads the shadow fresh
 * through the web helper.
 */
package com.drarivia.chartmer.webpager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.register.RegisterActivity;
import com.drarivia.chartmer.config.DatasConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Looks up the activity's web_view on every call, so each result belongs to the activity
     * passed in.
     */
    private static ShadowWebView web(WebActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_view));
    }

    @Test
    public void agreementFromRegisterLoadsItsUrlAndSendsLinksOut() {
        RegisterActivity register = AppHarness.start(RegisterActivity.class, null);
        // onRead on the register screen starts the agreement page. Its intent is captured and
        // replayed, so WebActivity gets exactly the extras the register screen set.
        register.onRead(null);
        WebActivity a = AppHarness.start(WebActivity.class, AppHarness.nextStarted());
        assertEquals("商户注册协议", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("http://service.example/tms-web/html/meAgreement", web(a).getLastLoadedUrl());
        assertTrue(web(a).getJavascriptInterface("android") instanceof JavaScriptinterface);

        WebView view = a.findViewById(R.id.web_view);
        // An http link stays inside the web view and is reloaded with a Referer header set to
        // DatasConfig.PAY_PATH.
        web(a).getWebViewClient().shouldOverrideUrlLoading(view, "http://service.example/tms-web/html/next");
        assertEquals("http://service.example/tms-web/html/next", web(a).getLastLoadedUrl());
        assertEquals(DatasConfig.PAY_PATH, web(a).getLastAdditionalHttpHeaders().get("Referer"));
        // A tel: link is not loaded in the page. It leaves as a started intent that carries the
        // number as its data.
        web(a).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008001234");
        assertEquals("tel:4008001234", AppHarness.nextStarted().getDataString());
        // A mailto: link also leaves the page, as an ACTION_VIEW intent.
        web(a).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:service@example.com");
        Intent mail = AppHarness.nextStarted();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:service@example.com", mail.getDataString());

        // With a "data" extra instead of "url", the activity loads the HTML string with
        // loadDataWithBaseURL.
        Intent html = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("data", "<p>关于</p>");
        assertEquals("<p>关于</p>", web(AppHarness.start(WebActivity.class, html)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void jsSignOutConfirmedLogsTheUserOut() throws InterruptedException {
        // A logged-in user is needed so the sign-out has something to clear.
        AppHarness.login("13900000401");
        final WebActivity a = AppHarness.start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("url", "http://app.example/tms-web/html/about"));
        // the page's script calls the "android" object on the WebView's own thread
        Thread js = new Thread(new Runnable() {
            @Override
            public void run() {
                ((JavaScriptinterface) web(a).getJavascriptInterface("android")).signOut("");
            }
        });
        js.start();
        // Joining makes sure signOut has returned before settle runs the work it posted to the
        // main thread, which includes showing the dialog.
        js.join();
        AppHarness.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您真的要退出吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Only the positive button confirms. After settling, the saved user must be gone and the
        // activity finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.settle();
        assertNull(LoginUtil.getUserInfo());
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileInputCancelledInTheGalleryAnswersNothingEachTime() {
        WebActivity a = AppHarness.start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("url", "http://app.example/tms-web/html/upload"));
        WebView view = a.findViewById(R.id.web_view);
        // Two rounds show that a chooser opened after a cancelled one still gets its own answer.
        for (int i = 0; i < 2; i++) {
            final List<Uri[]> answers = new ArrayList<>();
            web(a).getWebChromeClient().onShowFileChooser(view, new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    answers.add(value);
                }
            }, null);
            // After settling, the chooser must have answered exactly once, and with an empty
            // array, not null.
            AppHarness.settle();
            assertEquals(1, answers.size());
            assertEquals(0, answers.get(0).length);
        }
    }

    @Test
    public void legacyFileInputAsksEachTimeAndAPickThatCannotBeCompressedAnswersNothing() throws Exception {
        WebActivity a = AppHarness.start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("url", "http://app.example/tms-web/html/upload"));
        final List<Uri> answers = new ArrayList<>();
        ValueCallback<Uri> input = new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                answers.add(value);
            }
        };
        for (int i = 1; i <= 2; i++) {
            ((MyWebChromeClient) web(a).getWebChromeClient()).openFileChooser(input);
            AppHarness.settle();
            assertEquals(i, answers.size());
        }
        // the gallery hands back a file that does not decode as a picture
        java.io.File note = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "note.jpg");
        java.nio.file.Files.write(note.toPath(), "text".getBytes());
        // Reflection reaches the activity's gallery callback and feeds its success path a list
        // holding the undecodable file. The legacy input then gets a third answer, and that answer
        // is null.
        ReflectionHelpers.<IHandlerCallBack>getField(a, "iHandlerCallBack").onSuccess(new ArrayList<>(Collections.singletonList(note.getPath())));
        assertEquals(3, answers.size());
        assertNull(answers.get(2));
    }
}
