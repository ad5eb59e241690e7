/*
 * Returns a Uri for a local file that another app can open, choosing the form by Android version.
 */
package com.drarivia.chartmer.webpager;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 网页上传图片用的 FileProvider（清单里的授权名 包名.android7.fileprovider）：
 * Android 7.0 起给出 content Uri，之前用 file Uri
 */
public class FileProvider7 extends FileProvider {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
