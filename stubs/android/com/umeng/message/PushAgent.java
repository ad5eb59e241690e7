// Plain stand-in for the Umeng push SDK's PushAgent. There is no push service here: settings are
// ignored and register() reports a failure through onFailure, posted on the main looper as the
// real registration answers asynchronously.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static PushAgent sInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void setNotificaitonOnForeground(boolean show) {
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "push service not available");
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void onAppStart() {
    }
}
