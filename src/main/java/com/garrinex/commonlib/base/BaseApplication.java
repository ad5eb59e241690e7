/*
 * Sets up process-wide state for the app. The constructor records the instance statically, and
 * onCreate records it again, stores the application context and then initialises shared
 * preferences, the map SDK and the analytics and push SDKs in that order. The static helpers read
 * version, channel, device, foreground and language data through the recorded instance, so they
 * depend on the application object having been created. Push registration saves its device token
 * through SPUtil, which is why preferences are initialised first, and custom push messages are
 * tracked and shown as a toast.
 */
package com.garrinex.commonlib.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.garrinex.commonlib.basecontext.BaseContext;
import com.garrinex.commonlib.utils.SPUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class BaseApplication extends MultiDexApplication {

    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * Set by the constructor and by onCreate; the static helpers below dereference it.
     */
    public static BaseApplication mInstance;
    /**
     * Null until onCreate runs, so getAppContext and initBaseContext depend on onCreate having
     * stored it first.
     */
    private static Context sApplicationContext;


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        sApplicationContext = getApplicationContext();
        initBaseContext();
    }

    /**
     * Records the instance at construction, before onCreate, so getInstance returns it even though
     * the stored context is still null at that point.
     */
    public BaseApplication() {
        initApp(this);
    }

    private static void initApp(BaseApplication app) {
        mInstance = app;
    }

    /**
     * Returns the recorded instance; only when none exists does it construct one, whose
     * constructor records it.
     */
    public static Application getInstance() {
        if (mInstance == null) {
            mInstance = new BaseApplication();
        }
        return mInstance;
    }


    /**
     * Order matters: BaseContext and SPUtil get the context before the SDKs start, and SPUtil must
     * be ready before the push callback writes the device token.
     */
    private void initBaseContext() {
        BaseContext.setApplication(getAppContext());
        SPUtil.init(getAppContext(), "drarivia_seller");
        initBaiduMap();
        initUMeng();
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        //在使用SDK各组件之前初始化context信息
        SDKInitializer.initialize(this);
        //设置使用的坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);

    }

    /**
     * 初始化友盟
     */
    private void initUMeng() {

        // Starts the SDK with the channel name, phone device type and message secret; this runs
        // first, before the 40000 ms (40 second) session gap, page mode and push agent below are
        // configured.
        UMConfigure.init(this, UMENG_APPKEY, "drarivia_driver", UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        //设置session间隔
        MobclickAgent.setSessionContinueMillis(40000);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //打印SDK执行日志
        UMConfigure.setLogEnabled(true);
        // The registration result arrives later through the callback, and onCreate does not wait
        // for it.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //应用在前台时也显示通知
        mPushAgent.setNotificaitonOnForeground(true);
        //获取消息推送的设备标识deviceToken
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i("drarivia", "注册成功：deviceToken：-------->  " + deviceToken);
                // Saved under the key UMDeviceToken so other code can read the token after
                // registration.
                SPUtil.getInstance().putString("UMDeviceToken", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("drarivia", "注册失败：-------->  s:" + s + ",s1:" + s1);
            }
        });

        //自定义消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                // new Handler() binds to the looper of the thread delivering the message, so the
                // tracking and the toast run on that thread.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        boolean isClickOrDismissed = true;
                        if (isClickOrDismissed) {
                            //友盟统计点击
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(uMessage);
                        } else {
                            //友盟统计忽略
                            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(uMessage);
                        }
                        // The message's custom payload is shown as a long toast.
                        Toast.makeText(context, uMessage.custom, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }
        };


        // Without this handler, custom messages would not reach dealWithCustomMessage above.
        mPushAgent.setMessageHandler(messageHandler);
    }

    /**
     * 初始化x5内核
     */
    private void initX5() {
        /**
         * 预初始化X5内核
         */
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("apptbs", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("apptbs", " onCoreInitFinished");
            }
        };
        // The listener and the pre-init callback only log; the download progress value and the
        // boolean load result appear under the apptbs tag.
        com.tencent.smtt.sdk.QbSdk.setTbsListener(new TbsListener() {
            //下载结束
            @Override
            public void onDownloadFinish(int i) {
                Log.d("apptbs", "onDownloadFinish");
            }

            //安装完成
            @Override
            public void onInstallFinish(int i) {
                Log.d("apptbs", "onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d("apptbs", "onDownloadProgress:" + i);
            }
        });
        //x5内核初始化接口
        com.tencent.smtt.sdk.QbSdk.initX5Environment(mInstance, cb);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return sApplicationContext;
    }


    /**
     * 版本名称
     *
     * @return 当前应用的版本名称
     */
    public static final String getVersionName() {
        // Stays null if the package lookup fails.
        String version = null;
        try {
            PackageInfo pi = mInstance.getPackageManager().getPackageInfo(
                    mInstance.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * 版本号
     *
     * @return 当前应用的版本号
     */
    public static final int getVersion() {
        // Stays 0 if the package lookup fails.
        int version = 0;
        try {
            PackageInfo pi = mInstance.getPackageManager().getPackageInfo(
                    mInstance.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * 分发渠道
     *
     * @return 当前分发渠道
     */
    public static final String getChannelId() {
        // Falls back to android when the CHANNEL meta-data entry is absent or the lookup fails.
        String channelId = "android";
        try {
            ApplicationInfo appInfo = getInstance().getPackageManager()
                    .getApplicationInfo(getInstance().getPackageName(), PackageManager.GET_META_DATA);
            channelId = appInfo.metaData.getString("CHANNEL") == null ? "android" : appInfo.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * 获取sdk和型号
     */
    public static final String getDeviceInfo() {
        // For example, SDK_INT 28 and MODEL M1 give (28 M1).
        return "(" + android.os.Build.VERSION.SDK_INT + " "
                + android.os.Build.MODEL + ")";
    }

    /**
     * sdk版本号
     */
    public static final String getSdkInfo() {
        // Returns the user-visible release string rather than the API level that getDeviceInfo
        // reports.
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Compares the top activity of the first running task with this package.
     */
    public static boolean isRunningForeground() {

        ActivityManager am = (ActivityManager) getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task and reads the top activity of the first one returned.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        // True only when that top activity belongs to this package; an empty package name gives
        // false.
        if (!TextUtils.isEmpty(currentPackageName)
                && currentPackageName.equals(getInstance().getPackageName())) {
            return true;
        }
        return false;
    }


    /*
     * 获取应用语言
     */
    @SuppressLint("InlinedApi")
    public static String getAppLanguage() {
        // The preferences file is named after the package; with no stored value the language
        // defaults to en.
        SharedPreferences preferences = mInstance.getApplicationContext()
                .getSharedPreferences(mInstance.getPackageName(),
                        Context.MODE_MULTI_PROCESS);
        String language = preferences.getString("APP_LANGUAGE", "en");
        return language;
    }

    /*
     * 设置应用语言
     */
    @SuppressLint("InlinedApi")
    public static void setAppLanguage(String language) {
        SharedPreferences preferences = mInstance.getApplicationContext()
                .getSharedPreferences(mInstance.getPackageName(),
                        Context.MODE_MULTI_PROCESS);
        // commit writes synchronously and its boolean result is ignored.
        preferences.edit().putString("APP_LANGUAGE", language).commit();
    }


}
