/*
 * Shows an animated loading indicator in its own activity and finishes when a matching broadcast
 * arrives.
 */
package com.drarivia.chartmer.loading;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.drarivia.chartmer.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 半透明的加载页：Loading 启动它，收到 "CLOSE_LOADING" 广播时关闭
 */
public class LoadingSimple extends Activity {

    private BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_av);
        ((AVLoadingIndicatorView) findViewById(R.id.load_avi1)).show();
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
        // long as the activity; one broadcast closes every open instance.
        registerReceiver(mCloseReceiver, new IntentFilter("CLOSE_LOADING"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mCloseReceiver);
        super.onDestroy();
    }
}
