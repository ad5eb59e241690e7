/*
 * Adapts the gallery picker's ImageLoader interface to Glide.
 */
package com.drarivia.chartmer.webpager;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

/**
 * 图片选择器用 Glide 显示图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        // Loads through the given context and crops to fill the view; the width and height
        // arguments are ignored.
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
