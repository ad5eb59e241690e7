/*
 * Full-screen loading overlay built in code: a faint black mask filling the frame, with a centered
 * ProgressBar drawn on top because it is added second. getInstance keeps one overlay and the
 * Activity it was built for in static fields.
 */
package com.garrinex.commonlib.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 自定义Loading基类,主要用作布局及动画的编写
 */

public class Loading extends FrameLayout {

    /**
     * Static fields keep the last Activity and its overlay referenced until a different Activity
     * asks for one.
     */
    private static Loading mInstance;
    private static Activity mContext;

 /**
  * The shared instance belongs to one Activity; another Activity gets a new one for its own screen.
  */
 public static Loading getInstance(Activity context){
     if(mInstance ==null || mContext != context){
                 mContext = context;
         mInstance = new Loading(context);
     }
     return mInstance;
 }


    public Loading(@NonNull Context context) {

        super(context);

        LayoutParams paramsMATCH = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams paramsWRAP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        //背景设置半透明
        View view = new View(context);
        // Alpha 20 of 255 is about 8% opaque black, so the screen below stays visible.
        int maskColor = Color.argb(20, 0x00, 0x00, 0x00);
        view.setBackgroundColor(maskColor);
        // Clickable so the mask consumes touches and the content underneath cannot be tapped while
        // the overlay shows.
        view.setClickable(true);
        view.setLayoutParams(paramsMATCH);
        addView(view);

        //设置加载进度
        ProgressBar progressBar = new ProgressBar(context);
        // Gravity on the FrameLayout params centers the spinner inside the overlay.
        paramsWRAP.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(paramsWRAP);
        addView(progressBar);
    }
}
