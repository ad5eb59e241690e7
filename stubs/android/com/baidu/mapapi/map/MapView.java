// Plain stand-in for the Baidu map SDK's MapView (the map renderer is not available here): a
// solid-coloured placeholder with the word "地图". Its BaiduMap keeps the overlays it is given;
// an info window's view is shown above the middle of the placeholder, where the app centres the
// point it belongs to.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {

    private final BaiduMap baiduMap = new BaiduMap(this);
    private InfoWindow infoWindow;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD0));
        TextView word = new TextView(getContext());
        word.setText("地图");
        word.setTextColor(Color.rgb(0x6A, 0x7D, 0x5E));
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(word, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    /**
     * Ignored here; the real view shows or hides zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * These three do nothing here; the real view resumes, pauses and frees its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void setInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            removeView(infoWindow.view);
        }
        infoWindow = window;
        if (window != null) {
            addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            View view = infoWindow.view;
            int x = (getWidth() - view.getMeasuredWidth()) / 2;
            int y = getHeight() / 2 + infoWindow.yOffset - view.getMeasuredHeight();
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }
}
