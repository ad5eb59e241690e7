/*
 * Hands the WebView's file-chooser requests to a callback, with the WebView's result callback as
 * the extra argument: key 2 for the Uri-array form, key 1 for the single-Uri form from the older
 * openFileChooser overloads.
 */
package com.drarivia.chartmer.webpager;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garrinex.commonlib.tbs.CallBack;

public class MyWebChromeClient extends WebChromeClient {
    private CallBack mCallBack;

    public MyWebChromeClient(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    // 多选文件回调
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true claims the request, so whoever receives the callback must later answer
        // filePathCallback.
        mCallBack.Do(2, "", filePathCallback);
        return true;
    }

    // 旧版 WebView 的单选文件回调
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    /**
     * The one- and three-argument forms end here, so each old-style request reaches the callback
     * once, with key 1.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        mCallBack.Do(1, "", uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    private ValueCallback<Uri> mUploadMessage;
}
