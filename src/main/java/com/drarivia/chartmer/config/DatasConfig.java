/*
 * Shared constants: input patterns, local folders under the app's internal files directory, a
 * payment referrer address and account keys. REGEX_PHONE accepts 11 digits starting with 1 whose
 * second digit is 3–9, and REGEX_PASSWORD accepts only 6 to 16 ASCII letters or digits. The paths
 * are built from BaseApplication.getInstance() when the class loads, so that instance must exist
 * first. Each folder path ends with the separator, so file names can be appended directly.
 */
package com.drarivia.chartmer.config;

import com.garrinex.commonlib.base.BaseApplication;

import java.io.File;

/**
 * 全局配置：校验规则、本地存储目录、支付与版本更新的账号
 */
public class DatasConfig {

    /**
     * 手机号：1开头的11位数字
     */
    public static final String REGEX_PHONE = "^1[3-9]\\d{9}$";
    /**
     * 密码：6-16位字母或数字
     */
    public static final String REGEX_PASSWORD = "^[A-Za-z0-9]{6,16}$";

    /**
     * 应用自己的文件目录下的图片根目录，各子目录都以分隔符结尾
     */
    public static final String APP_PATH = BaseApplication.getInstance().getFilesDir().getAbsolutePath()
            + File.separator + "JZYC" + File.separator;
    /**
     * 拍照保存目录
     */
    public static final String CAPTURE_PATH = APP_PATH + "capture" + File.separator;
    /**
     * 合成图片保存目录
     */
    public static final String PICTURE_MIX_PATH = APP_PATH + "picture" + File.separator;
    /**
     * 网页上传图片的压缩目录
     */
    public static final String PHONE_PATH = APP_PATH + "photo" + File.separator;

    /**
     * 支付页面的来源地址（网页请求的Referer）
     */
    public static final String PAY_PATH = "http://pay.example:90/";

    /**
     * 微信开放平台应用ID、微信支付商户号
     */
    public static final String WX_APP_ID = "wx0000000000000000";
    public static final String WX_MCH_ID = "1000000000";

    /**
     * fir.im 版本更新的应用ID与API token
     */
    public static final String FIR_APP_ID = "YOUR_FIR_APP_ID";
    public static final String FIR_APP_TOKEN = "YOUR_FIR_APP_TOKEN";
}
