/*
 * Shows a full-screen loading overlay on top of an activity's content. The constructor inflates a
 * white, hidden indicator layout and adds it over the activity; show and close toggle it and its
 * spinner, and a boolean flag records the state. getInstance keeps one instance for the most
 * recent activity, so callers should get it there, because each construction adds another overlay
 * view.
 */
package com.drarivia.chartmer.loading;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drarivia.chartmer.R;
import com.wang.avi.AVLoadingIndicatorView;

public class Loading {
    private Activity mContext;
    private Boolean mIsShowing = false;

    private AVLoadingIndicatorView avLoadingIndicatorView;
    private View view;

    private static Loading mInstance = null;

    public Loading(Activity context) {
        mContext = context;
        init(context);
    }

    public static Loading getInstance(Activity context) {
        // A new instance, with its own overlay, is built whenever the cached one belongs to
        // another activity; calling from activity A, then B, then A again creates three instances.
        if (mInstance==null || mInstance.mContext != context){
            mInstance = new Loading(context);
        }
        return mInstance;
    }

    /**
     * 在页面上叠加一个隐藏的加载视图
     */
    public void init(Activity context){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        view = LayoutInflater.from(context).inflate(R.layout.loading_av, null);
        view.setBackgroundColor(Color.WHITE);
        view.setVisibility(View.INVISIBLE);
        avLoadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.load_avi1);
        avLoadingIndicatorView.setVisibility(View.INVISIBLE);
        avLoadingIndicatorView.hide();
        // The overlay goes above the existing content at MATCH_PARENT in both directions, so when
        // visible it covers the whole window.
        context.addContentView(view,layoutParams);
    }

    public void show() {
        mIsShowing = true;
        if(view != null) {
            view.setVisibility(View.VISIBLE);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
            avLoadingIndicatorView.show();
        }
    }

    /**
     * Hiding happens only if show ran since the last close, so repeated close calls do nothing
     * beyond resetting the flag.
     */
    public void close(){
        if(mIsShowing){
            view.setVisibility(View.INVISIBLE);
            avLoadingIndicatorView.setVisibility(View.INVISIBLE);
            avLoadingIndicatorView.hide();
        }
        mIsShowing = false;
    }

    public Boolean isShowing() {
        return mIsShowing;
    }

    private void showStyle1() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoadingSimple.class);
        mContext.startActivity(intent);
    }

    private void closeStyle1() {
        Intent intent = new Intent();
        intent.setAction("CLOSE_LOADING");
        mContext.sendBroadcast(intent);
    }

}
