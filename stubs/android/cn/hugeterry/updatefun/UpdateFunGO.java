// Plain stand-in for the updatefun app-update library. There is no update service here, so the
// check always finds no update and nothing is shown.
package cn.hugeterry.updatefun;

import android.app.Activity;
import android.content.Context;

public class UpdateFunGO {

    public static void init(Activity activity) {
    }

    public static void onResume(Context context) {
    }

    public static void onStop(Context context) {
    }
}
