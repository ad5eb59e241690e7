/*
 * Loads an image from a URL into an ImageView with Glide, tying the request to the given context's
 * lifecycle.
 */
package com.drarivia.chartmer.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载网络图片
 */
public class GlideUtils {

    public static void loadNetImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
