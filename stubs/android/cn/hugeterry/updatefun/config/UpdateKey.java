// Plain stand-in for the updatefun app-update library's settings (the update service is not
// available here); the values are kept but nothing reads them.
package cn.hugeterry.updatefun.config;

public class UpdateKey {

    public static String API_TOKEN = "";
    public static String APP_ID = "";
    public static int DialogOrNotification = 0;
}
