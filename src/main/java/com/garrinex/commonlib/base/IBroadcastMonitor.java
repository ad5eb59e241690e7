/*
 * Callback contract for receiving broadcast Intents and supplying registration strings.
 */
package com.garrinex.commonlib.base;

import android.content.Intent;

/**
 * 广播接收监听器
 */
public interface IBroadcastMonitor {


    String onRegister();

    void onRecive(Intent intent);

    String[] onRegisters();
}
