/*
 * Bridge object whose three script-callable methods pass the page's string argument to one
 * callback, keyed 1 for signOut, 2 for signIn and 3 for register.
 */
package com.drarivia.chartmer.webpager;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.garrinex.commonlib.tbs.CallBack;

public class JavaScriptinterface {

    private Context mContext;
    private CallBack mCallBack;

    public JavaScriptinterface(Context mContext, CallBack callBack) {
        this.mContext = mContext;
        this.mCallBack = callBack;
    }

    @JavascriptInterface
    public void signOut(String s) {
        mCallBack.Do(1, s);
    }

    @JavascriptInterface
    public void signIn(String s) {
        mCallBack.Do(2, s);
    }

    @JavascriptInterface
    public void register(String s) {
        mCallBack.Do(3, s);
    }
}
