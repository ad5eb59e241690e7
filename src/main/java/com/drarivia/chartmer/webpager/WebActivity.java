/*
 * Hosts a WebView page, loaded from a URL or inline HTML in the intent extras after cookies saved
 * in preferences are copied into the WebView cookie store. The WebView client hands payment, mail
 * and phone links to other apps and reloads other links with a Referer header. File inputs on the
 * page go through MyWebChromeClient into a gallery picker; picked images are compressed, turned
 * into content Uris and answered on whichever WebView callback mCurrentResultCode selects. Any
 * call on the page's "android" bridge opens a logout dialog that wipes the stored login and
 * cookies before finishing.
 */
package com.drarivia.chartmer.webpager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseActivity;
import com.garrinex.commonlib.tbs.CallBack;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.FileUtils;
import com.garrinex.commonlib.utils.IntentUtils;
import com.garrinex.commonlib.utils.NetWorkUtil;
import com.garrinex.commonlib.utils.PrefUtils;
import com.garrinex.commonlib.utils.PreferenceUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.config.DatasConfig;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebActivity extends BaseActivity {
    private WebView mWebView;
    private String mUrl;
    /**
     * These values match the keys MyWebChromeClient sends: 1 with the single-Uri callback, 2 with
     * the Uri-array callback.
     */
    private final int RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP = 1;
    private final int RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP = 2;
    /**
     * Key of the last file-chooser request; it stays 0 until the page opens one, and
     * upLoadSelectImage does nothing for any value other than 1 or 2.
     */
    private int mCurrentResultCode = 0;

    @Override
    protected void onDestroy() {
        // Teardown order: blank page, both clients detached, cache, history and form data wiped,
        // JavaScript off, then the view is taken out of its parent before destroy(). The field is
        // nulled afterwards, which the back-key listener's null check relies on.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            mWebView.setVisibility(View.GONE);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.destroyDrawingCache();
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        initView();
        initData();
    }

    protected void initView() {
        // initGallery must run before initGalleryConfig. The config builder takes the current
        // value of iHandlerCallBack, and with the order swapped the picker would be configured
        // with a null listener.
        initGallery();
        initGalleryConfig();
        mWebView = (WebView) findViewById(R.id.web_view);
        // Clearing here, before initWebView, means the page starts without cached pages, history
        // or form data left from an earlier load.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.destroyDrawingCache();
        initWebView();
    }

    protected void initData() {
        Intent intent = getIntent();
        mUrl = IntentUtils.getStringExtra(intent, "url");
        String vTitle = IntentUtils.getStringExtra(intent, "title");
        // Without a title extra the title view keeps the text from the layout.
        if (vTitle != null) {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(vTitle);
        }

        // Each cookie string saved under PREF_COOKIES is set on the target URL before loading, so
        // the first request already carries the stored cookies; an empty set leaves the cookie
        // store as it is.
        Set<String> cookies = PreferenceUtil.getPreferences().getStringSet("PREF_COOKIES", new HashSet<String>());
        for (String cookie: cookies) {
            syncCookie(mUrl, cookie);
        }
        String data = IntentUtils.getStringExtra(intent, "data");
        // Non-empty inline HTML takes precedence over the URL and is loaded with a null base URL;
        // otherwise mUrl is loaded.
        if (!TextUtils.isEmpty(data)) {
            mWebView.loadDataWithBaseURL(null, data, "text/html",
                    "utf-8", null);
        } else {
            mWebView.loadUrl(mUrl);
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "NewApi"})
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // Pages are always fetched from the network, never from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Below KitKat, image loading starts off and onPageFinished switches it on once the first
        // page finishes, so text shows before images; from KitKat on, images load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient() {
            // Records which overload last loaded a link itself: -1 at first, 1 after the request
            // overload, 0 after the string overload. Each overload returns false, letting the
            // WebView load normally, when the other was the last to handle a link. For example,
            // after the string overload loads a link with the Referer header, the next
            // request-overload call lets its link load without it.
            int index = -1;
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                if (url != null && index != 0) {
                    try {
                        // These schemes are handed to another app with an ACTION_VIEW intent. If
                        // starting it throws, for example because no app can handle the link,
                        // returning false leaves the link to the WebView.
                        if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    // Every other link is loaded again by hand with the Referer set to
                    // DatasConfig.PAY_PATH. Returning true stops the WebView from also loading it
                    // without the header. mFirstLoad counts these loads.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", DatasConfig.PAY_PATH);
                    view.loadUrl(url, extraHeaders);
                    mFirstLoad++;
                    index = 1;
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same handling as the request overload, for WebViews that call this string form.
                // It declines right after the request overload has handled a link.
                if (url != null && index != 1) {
                    try {
                        if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", DatasConfig.PAY_PATH);
                    view.loadUrl(url, extraHeaders);
                    mFirstLoad++;
                    index = 0;
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mFirstLoad < 1) {
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Turns on the image loading that was held back below KitKat; on later versions it
                // is already on and nothing changes.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                if (mFirstLoad < 1) {
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // A toast with the error description appears only when NetWorkUtil reports state
                // -1; other errors show no toast.
                super.onReceivedError(mWebView, errorCode, description, failingUrl);
                if (NetWorkUtil.getNetWorkState(WebActivity.this) == -1) {
                    DialogUtil.makeToast(WebActivity.this, description);
                }
            }
        });

        mWebView.setWebChromeClient(new MyWebChromeClient(new CallBack() {
            @Override
            public void Do(int key, Object ob, Object... objects) {
                // The key is stored so upLoadSelectImage later knows which of the two kept
                // callbacks to answer. objects[0] is the WebView callback that MyWebChromeClient
                // passed along.
                mCurrentResultCode = key;
                if (key == RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP) {
                    mUploadMessage = (ValueCallback<Uri>) objects[0];
                    upLoadImageOne();
                } else if (key == RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP) {
                    mUploadCallbackAboveL = (ValueCallback<Uri[]>) objects[0];
                    upLoadImageMore();
                }
            }
        }));
        // JS回调
        mWebView.addJavascriptInterface(new JavaScriptinterface(WebActivity.this, new CallBack() {
            // Every bridge method, whatever its key or string, ends in the logout dialog.
            @Override
            public void Do(int key, Object ob, Object... objects) {
                // 网页脚本在 WebView 的后台线程调用，对话框要在主线程显示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exit();
                    }
                });
            }
        }), "android");

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            // flg keeps the answer from the last back-key press, so the matching key-up gets the
            // same result. It is consumed when the WebView went back a page and not consumed when
            // the activity was finished. Every other key event also returns this stored value.
            boolean flg = false;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    if(keyCode == KeyEvent.KEYCODE_BACK){ //表示按返回键
                        // Back walks the WebView history first and finishes the activity only when
                        // there is no earlier page.
                        if(mWebView!=null && mWebView.canGoBack()){
                            flg = true;
                            mWebView.goBack();
                        }else{
                            onBackLogin();
                            flg = false;
                        }
                    }
                }
                return flg;
            }
        });
    }

    private void upLoadImageOne() {
        // Both chooser kinds open the same multi-select picker. The difference is handled only
        // when results come back, where key 1 delivers just the first image.
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    private void upLoadImageMore() {
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    private void exit() {
        // Cancel only closes the dialog. Confirm clears the stored user name, password and phone,
        // empties the saved cookie set and the WebView cookie store, clears the login info and
        // finishes, so a later WebActivity has no cookies to copy.
        new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher_round).setTitle("确认对话框").setMessage("您真的要退出吗？").setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtil.makeToast(WebActivity.this.getApplicationContext(), "您已经安全退出登录");
                        PrefUtils.setSettingString(WebActivity.this.getApplicationContext(), PrefUtils.SettingsField.USER_NAME, "");
                        PrefUtils.setSettingString(WebActivity.this.getApplicationContext(), PrefUtils.SettingsField.USER_PWD, "");
                        PrefUtils.setSettingString(WebActivity.this.getApplicationContext(), PrefUtils.SettingsField.PHONE, "");
                        PreferenceUtil.getPreferences().edit().putStringSet("PREF_COOKIES", new HashSet<String>()).apply();
                        removeCookie();
                        LoginUtil.clearUserInfo(null);
                        onBackLogin();
                    }
                }).show();
    }

    /**
     * Leaving the page only finishes this activity; no login screen is started here.
     */
    private void onBackLogin() {
        finish();
    }

    // 设置cookies
    private boolean syncCookie(String url, String cookie) {
        // Before Lollipop, a CookieSyncManager instance has to exist before CookieManager is used,
        // and sync() persists the change; from Lollipop on, flush() does that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        // Returns true when the store holds any cookie for the URL after the set, including ones
        // already there, so true does not prove this particular cookie was accepted.
        String newCookie = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(newCookie)) {
            return false;
        }
        return true;
    }

    // 移除cookies
    private void removeCookie() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie in the WebView store, not only those for mUrl.
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    private IHandlerCallBack iHandlerCallBack;
    /**
     * Paths of every image picked during this activity. It is given to the picker as the
     * already-selected list and grows with each successful pick.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private GalleryConfig galleryConfig;
    private void initGalleryConfig() {
        File filePath = new File(DatasConfig.PHONE_PATH);
        // The PHONE_PATH directory is created up front because afterSelectImageMore builds its
        // output paths from it.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The later multiSelect(true, 9) and maxSize(9) calls allow up to nine images, and
        // cropping stays off. The provider authority is the package name plus
        // .android7.fileprovider.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())// ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider(getPackageName() + ".android7.fileprovider")   // provider
                .pathList(paths)    // 记录已选的图片
                .multiSelect(true) // 是否多选
                .multiSelect(true, 9) // 配置是否多选的同时 配置多选数量
                .maxSize(9) // 配置多选时 的多选数量
                .crop(false)  // 不开启裁剪功能
                .crop(false, 1, 1, 500, 500) // 配置裁剪功能的参数
                .isShowCamera(true) // 是否显示相机按钮
                .filePath("/JZYC/temp") // 图片存放路径
                .build();
    }

    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                System.out.print("onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Picked paths are recorded and delivered to the page before photoList is emptied.
                paths.addAll(photoList);
                upLoadSelectImage(photoList);
                photoList.clear();
            }

            @Override
            public void onCancel() {
                // On cancel, and likewise on error, the pending callback still gets an answer:
                // null for the single-Uri form and an empty array for the array form. This keeps
                // the page's file input from waiting.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }

                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                }
                System.out.print("onCancel: 取消");
            }

            @Override
            public void onFinish() {
                System.out.print("onFinish: 结束");
            }

            @Override
            public void onError() {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }

                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                }
                System.out.print("onError: 出错");
            }
        };
    }

    private void upLoadSelectImage(List<String> pathList) {
        Uri[] results = null;
        // Only the callback matching the last chooser key is answered, and it is nulled after use.
        // Picking three images under key 1 gives a three-Uri array of which only results[0] is
        // delivered; key 2 delivers all three.
        switch (mCurrentResultCode) {
            case RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP:
                if (pathList != null) {
                    results = afterSelectImageMore(pathList);
                }
                // A null result, which comes from a failed compression, still answers the page
                // with null, so the input ends without a file.
                if (results == null) {
                     mUploadMessage.onReceiveValue(null);
                     mUploadMessage = null;
                     break;
                }
                if (null != mUploadMessage && results != null) {
                    mUploadMessage.onReceiveValue(results[0]);
                    mUploadMessage = null;
                }
                break;
            case RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP:
                try {
                    if (pathList != null) {
                        results = afterSelectImageMore(pathList);
                    }
                    if (results == null) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                        mUploadCallbackAboveL = null;
                        break;
                    }
                    if (null != mUploadCallbackAboveL && results != null) {
                        mUploadCallbackAboveL.onReceiveValue(results);
                        mUploadCallbackAboveL = null;
                    }
                } catch (Exception e) {
                    mUploadCallbackAboveL = null;
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 压缩所选图片并转换为 Uri；有一张压缩失败时返回 null
     */
    private Uri[] afterSelectImageMore(List<String> pathList) {
        // For a picked photo.jpg, splitting on dots gives jpg as the extension. The copy path is
        // the text of DatasConfig.PHONE_PATH before its first dot, then the current millisecond
        // time, then .jpg. A path with no dot yields the whole path as the extension.
        Uri[] results = new Uri[pathList.size()];
        for (int i = 0; i < pathList.size(); i++) {
            String pathValue = pathList.get(i);
            String[] names = pathValue.split("\\.");
            String endName = null;
            String newPath = "";
            if (names != null) {
                endName = names[names.length - 1];
            }
            if (endName != null) {
                newPath  = DatasConfig.PHONE_PATH.split("\\.")[0] + getTime() + "." + endName;
            }
            File newFile = null;
            // One failed compression returns null for the whole batch, discarding the Uris already
            // made.
            try {
                newFile = FileUtils.compressFile(pathValue, newPath, 1000);
            } catch (Exception e) {
                return null;
            }
            // The page receives the compressed copy, not the original, as a content Uri from
            // FileProvider7.
            results[i] = FileProvider7.getUriForFile(this, newFile);
        }
        return results;
    }

    private String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ArrayList<String> pathsLoad = new ArrayList<>();
    private int mFirstLoad = 0;
    /**
     * 除去列表中已在 pathsLoad 里的元素
     */
    private List<String> removeSamePhone(List<String> list) {
        Iterator<String> it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            String n = it.next();
            for (String m : pathsLoad) {
                if (n.equals(m)) {
                    it.remove();
                    break;
                }
            }
            index++;
        }
        return list;
    }

    /**
     * Finishes at once, without first walking the WebView history as the back key does.
     */
    public void onButtonBackClick(View view) {
        Log.d("xmx", "onButtonBackClick");
      finish();
    }
}
