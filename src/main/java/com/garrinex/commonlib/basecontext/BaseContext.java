/*
 * Static holder for an application Context; getApplication returns null until setApplication has
 * been called.
 */
package com.garrinex.commonlib.basecontext;

import android.content.Context;

/**
 * 顶层context
 */

public class BaseContext {


    private static Context sApplication;

    public static void setApplication(Context context){
        sApplication = context;
    }


    public static Context getApplication(){
        return sApplication;
    }

}
