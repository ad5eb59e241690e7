// Plain stand-in for the gallerypick library's entry point. The device's gallery is not available
// here: open() reports onStart, then onCancel, then onFinish, posted on the main looper.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yancy.gallerypick.inter.IHandlerCallBack;

public class GalleryPick {

    private static GalleryPick sInstance;

    private GalleryConfig galleryConfig;

    public static synchronized GalleryPick getInstance() {
        if (sInstance == null) {
            sInstance = new GalleryPick();
        }
        return sInstance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public void open(Activity activity) {
        final IHandlerCallBack callBack = galleryConfig.getIHandlerCallBack();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
                callBack.onCancel();
                callBack.onFinish();
            }
        });
    }
}
