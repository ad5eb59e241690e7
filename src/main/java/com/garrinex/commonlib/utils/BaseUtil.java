/*
 * Collects static helpers of several kinds. They cover input checks by regular expressions,
 * dp/sp/px conversion and text measurement through display metrics and TextPaint, card-number
 * check digits, currency rounding, MD5 hashing, device and screen checks, and an APK download to
 * external storage. A set of save/get pairs works over the SharedPreferences returned by
 * PreferenceUtil.getPreferences(). Most getters read the key their matching save writes and return
 * a fixed default, usually "0", when it was never written. Saves call commit, so each write
 * completes synchronously before the method returns.
 */
package com.garrinex.commonlib.utils;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.garrinex.commonlib.base.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseUtil {
  /**
   * Length of an American Express number: getCheckDigit sizes its digit array with it, and
   * isAECard reads the check digit from index 14.
   */
  private static int AE_PAN_NUMBER_LENGTH = 15;
  /**
   * 转为大写，并将非字母数字字符替换为下划线
   *
   * @param str
   * @return
   */
  public static String sanitize(String str) {
    // Upper-cases first, so letters survive; every other character becomes one underscore each,
    // e.g. "a-b c" gives "A_B_C".
    return str.toUpperCase().replaceAll("[^A-Za-z0-9]", "_");
  }

  /**
   * 判断网络是否打开?
   *
   * @param context
   * @return
   */
  public static boolean isOpenNetwork(Context context) {
    ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network, getActiveNetworkInfo returns null and the result is false.
    return connManager.getActiveNetworkInfo() != null ? connManager.getActiveNetworkInfo().isAvailable() : false;
  }

  /**
   * 检查Email是否已正确输入
   * 情况类别: 有效，无效，是空
   *
   * @param email
   * @return
   */
  public static boolean checkEmail(String email) {
    boolean flag;
    if (email != null && !"".equals(email)) {
      Pattern p = Pattern.compile("[A-Z0-9a-z._-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
      Matcher m = p.matcher(email);
      flag = m.matches();
    } else {
      flag = false;
    }
    return flag;
  }

  /**
   * 校验昵称
   *
   * @param nickName
   * @return
   */
  public static boolean checkNickname(String nickName) {
    boolean flag;
    if (nickName != null && !"".equals(nickName)) {
      // Only ASCII letters and digits pass, e.g. "Tom_1" fails because of the underscore.
      Pattern p = Pattern.compile("^[0-9a-zA-Z]*$");
      Matcher m = p.matcher(nickName);
      flag = m.matches();
    } else {
      flag = false;
    }
    return flag;
  }

  /**
   * 字符串是否有非空白内容
   */
  public static boolean hasValue(String str) {
    // Whitespace-only strings such as "  " count as empty, and null returns false instead of
    // throwing.
    return null != str && !"".equals(str.trim());
  }

  /**
   * 校验密码：5-29位非空白字符，须同时包含数字和字母
   *
   * @param pwd
   * @return
   */
  public static boolean checkPassword(String pwd) {
    boolean flag;
    if (pwd != null && !"".equals(pwd)) {
      // The lookahead (?!\\D+$) rejects strings with no digit and (?![^a-zA-Z]+$) rejects strings
      // with no ASCII letter; then 5 to 29 non-whitespace characters must follow. So "abc12"
      // passes, while "abcde" and "12345" fail.
      Pattern p = Pattern.compile("^(?!\\D+$)(?![^a-zA-Z]+$)[\\S]{5,29}$");
      Matcher m = p.matcher(pwd);
      flag = m.matches();
    } else {
      flag = false;
    }
    return flag;
  }


  /**
   * 文件读取
   *
   * @return
   */
  public static String getFromAssets(String fileName, Context context) {
    String Result = "";
    try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
         BufferedReader bufReader = new BufferedReader(inputReader)) {
      String line = "";
      // readLine strips line breaks, so the lines are joined with no separator; any failure, such
      // as a missing asset, yields "" instead of an exception.
      while ((line = bufReader.readLine()) != null) {
        Result += line;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Result = "";
    }
    return Result;
  }

  /**
   * 独立密度像素(dp)到像素(px)的转换
   *
   * @param context 上下文
   * @param dpValue 值
   * @return 返回的像素值
   */
  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;//获取结果转换比例
    // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at density
    // 2.75 gives 27.5 + 0.5 = 28.
    return (int) (dpValue * scale + 0.5f);//获取转换结果
  }

  /**
   * 反向的转换
   *
   * @param context 上下文
   * @param pxValue 值
   * @return 转换结果
   */
  public static int px2dip(Context context, float pxValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Same rounding in the other direction: 28px at density 2.75 gives 10.18 + 0.5, which is cast
    // to 10.
    return (int) (pxValue / scale + 0.5f);
  }

  /**
   * 缩放像素(sp)到像素(px)的转换
   *
   * @param context 上下文
   * @param spValue 值
   * @return 转换结果
   */
  public static float SpToPixels(Context context, float spValue) {
    final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    // scaledDensity includes the user's font-size setting, and the result is an unrounded float,
    // unlike dip2px.
    return spValue * scaledDensity;
  }

  /**
   * 获取文字的高度
   *
   * @param textSize 字体大小
   * @param mTypeface 文字风格
   * @return 高度
   */
  public static int measureSingleTextHeight(float textSize, Typeface mTypeface) {
    TextPaint mTextPaint = new TextPaint();
    mTextPaint.setAntiAlias(true);
    mTextPaint.setSubpixelText(true);
    mTextPaint.setTextSize(textSize);
    mTextPaint.setTypeface(null == mTypeface ? Typeface.DEFAULT : mTypeface);
    Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();
    mTextPaint.getFontMetrics(mFontMetrics);
    // Ascent is negative (above the baseline), so 0 - ascent is the height above the baseline,
    // rounded up; descent is not counted.
    return (int) Math.ceil(0f - mFontMetrics.ascent);
  }

  /**
   * 获取文本的长度
   *
   * @param text 文字
   * @param textSize 字体大小
   * @param mTypeface 文字风格
   * @return 长度
   */
  public static int measureSingleTextWidth(CharSequence text, float textSize, Typeface mTypeface) {
    TextPaint mTextPaint = new TextPaint();
    mTextPaint.setAntiAlias(true);
    mTextPaint.setSubpixelText(true);
    mTextPaint.setTextSize(textSize);
    mTextPaint.setTypeface(null == mTypeface ? Typeface.DEFAULT : mTypeface);
    // A null typeface falls back to Typeface.DEFAULT, as in measureSingleTextHeight; text itself
    // must be non-null because its length is read.
    return (int) Math.ceil(mTextPaint.measureText(text, 0, text.length()));
  }


  /**
   * Downloads the URL into garrinex.apk in the external storage root, replacing any existing file,
   * and reports progress in KiB on the dialog. It returns null without connecting when storage is
   * not mounted. It does blocking network I/O, so Android refuses it on the main thread, and every
   * exception propagates to the caller.
   */
  public static File getFileFromServer(final String filepath, final ProgressDialog pd) throws Exception {
    //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      URL url = new URL(filepath);
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      conn.setConnectTimeout(5000);
      //获取到文件的大小
      pd.setMax(conn.getContentLength() / 1024);
      InputStream is = conn.getInputStream();
      File file = new File(Environment.getExternalStorageDirectory(), "garrinex.apk");
      FileOutputStream fos = new FileOutputStream(file);
      BufferedInputStream bis = new BufferedInputStream(is);
      byte[] buffer = new byte[1024];
      int len;
      int total = 0;
      while ((len = bis.read(buffer)) != -1) {
        fos.write(buffer, 0, len);
        total += len;
        //获取当前下载量
        pd.setProgress(total / 1024);
      }
      fos.close();
      bis.close();
      is.close();
      return file;
    } else {
      return null;
    }
  }


  /**
   * 获取本机的uuid 唯一标识
   */
  public static String getUUID() {
    // "0" marks a missing value: the first call generates a random UUID and commits it, so later
    // calls return the same string.
    String uuid = PreferenceUtil.getPreferences().getString("uuid", "0");
    if ("0".equals(uuid)) {
      uuid = UUID.randomUUID().toString();
      PreferenceUtil.getPreferences().edit().putString("uuid", uuid).commit();
    }
    return uuid;
  }



  /**
   * 获取用户的登陆的标识
   */
  public static String getUserType() {
    String userType = PreferenceUtil.getPreferences().getString("deviceUserType", "0");
    // The "0" default becomes null, so callers must handle null; an explicitly saved "0" also
    // reads back as null.
    if ("0".equals(userType)) {
      userType = null;
    }
    return userType;
  }
  /**
   * 保存用户登陆的标识
   */
  public static void saveUserType(String s) {
    PreferenceUtil.getPreferences().edit().putString("deviceUserType", s).commit();
  }

  /**
   * 保存ClientId
   */
  public static void saveClientId(String s) {
    PreferenceUtil.getPreferences().edit().putString("clientId", s).commit();
  }

  /**
   * 获取ClientId
   */
  public static String getClientId() {
    // Unlike getUserType, the "0" default is returned as is.
    String clientId = PreferenceUtil.getPreferences().getString("clientId", "0");
    return clientId;
  }

  /**
   * 保存用户设置的性别
   */
  public static void saveUserGender(String gender) {
    PreferenceUtil.getPreferences().edit().putString("userGender", gender).commit();
  }

  /**
   * 获取用户设置的性别
   */
  public static String getUserGender() {
    // Defaults to "-1" rather than "0" when no gender was saved.
    String gender = PreferenceUtil.getPreferences().getString("userGender", "-1");
    return gender;
  }

  /**
   * 保存guidanceUrlId
   */
  public static void saveGuidanceUrlId(String guidanceUrlId) {
    PreferenceUtil.getPreferences().edit().putString("guidanceUrlId", guidanceUrlId).commit();
  }
  /**
   * 获取guidanceUrlId
   */
  public static String getGuidanceUrlId() {
    String guidanceUrlId = PreferenceUtil.getPreferences().getString("guidanceUrlId", "0");
    return guidanceUrlId;
  }

  /**
   * 保存GuidanceReview
   */
  public static void saveGuidanceReview(String guidanceReview) {
    // Stored under the key guidanceReviewTop, which getGuidanceReview reads.
    PreferenceUtil.getPreferences().edit().putString("guidanceReviewTop", guidanceReview).commit();
  }



  /**
   * 获取GuidanceReview
   */
  public static String getGuidanceReview() {
    return PreferenceUtil.getPreferences().getString("guidanceReviewTop", "0");
  }

  public static void saveVipBuyerType(String vipBuyerType) {
    PreferenceUtil.getPreferences().edit().putString("vipBuyerType", vipBuyerType).commit();
  }
  /**
   * 获取vipBuyerType
   */
  public static String getVipBuyerType() {
    String vipBuyerType = PreferenceUtil.getPreferences().getString("vipBuyerType", "0");
    return vipBuyerType;
  }

  public static void saveVipArrow(String arrow) {
    PreferenceUtil.getPreferences().edit().putString("vip_arrow", arrow).commit();
  }
  /**
   * 获取vip_arrow
   */
  public static String getVipArrow() {
    // Defaults to "1" rather than "0" when nothing was saved.
    String vip_arrow = PreferenceUtil.getPreferences().getString("vip_arrow", "1");
    return vip_arrow;
  }

  /**
   * 保存用户buyerId
   */
  public static void saveBuyerId(String buyerId) {
    PreferenceUtil.getPreferences().edit().putString("buyerId", buyerId).commit();
  }
  /**
   * 保存是否游客登陆
   */
  public static void saveUserGuest(String userGuest) {
    PreferenceUtil.getPreferences().edit().putString("user_isguest", userGuest).commit();
  }



  /**
   * 获取用户buyerId
   */
  public static String getBuyerId() {
    return PreferenceUtil.getPreferences().getString("buyerId", "0");
  }

  /**
   * 获取是否游客登陆
   */
  public static String getUserGuest() {
    return PreferenceUtil.getPreferences().getString("user_isguest", "0");
  }



  /**
   * 保存邀请有礼状态，
   */
  public static void saveInviteStatus () {
    // Always writes "1", which getInviteStatus then returns in place of its "0" default.
    PreferenceUtil.getPreferences().edit().putString("inviteStatus", "1").commit();
  }

  /**
   * 获取邀请有礼状态，“1”是对付显示
   */
  public static String getInviteStatus() {
    String inviteStatus = PreferenceUtil.getPreferences().getString("inviteStatus", "0");
    return inviteStatus;
  }

  /**
   * 保存弹出层日期
   */
  public static void savePopViewDate (String dateStr) {
    PreferenceUtil.getPreferences().edit().putString("popViewDate", dateStr).commit();
  }

  /**
   * 获取弹出层日期
   */
  public static String getPopViewDate() {
    String popViewDate = PreferenceUtil.getPreferences().getString("popViewDate", "0");
    return popViewDate;
  }

  /**
   * 存储google_adid
   */
  public static void saveGoogleADID (String googleAdid) {
    PreferenceUtil.getPreferences().edit().putString("google_adid", googleAdid).commit();
  }


  public static void saveCategory (String category) {
    PreferenceUtil.getPreferences().edit().putString("category", category).commit();
  }


  /**
   * 获取category
   */
  public static String getCategory() {
    String category = PreferenceUtil.getPreferences().getString("category", "0");
    return category;
  }

  public static void saveFilterMeng (String filter_meng) {
    PreferenceUtil.getPreferences().edit().putString("filter_meng", filter_meng).commit();
  }

  /**
   * 获取filter_meng
   */
  public static String getFilterMeng() {
    return PreferenceUtil.getPreferences().getString("filter_meng", "0");
  }

  /**
   * 返回数字，大于等于100时返回"99+"
   *
   * @return
   */
  public static String getNumberForString(int i) {
    String s = "";
    if (i < 100) {
      // Appending to "" converts the int to text, so -3 gives "-3" and 99 gives "99", while 100
      // and above give "99+".
      s+=i;
    }else{
      s="99+";
    }
    return s;
  }


  public static PackageInfo getPackageInfo(){
    PackageInfo packageInfo = null;
    try {
      // Looks up the app's own package with flags 0; null comes back only when
      // NameNotFoundException is caught.
      packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return packageInfo;
  }


  //判断是否是信用卡支持的类型（Luhn校验）
  public static boolean isVisaOrMastercard(String sCardNum) {
    int iOddSum = 0;
    int iEvenSum = 0;
    boolean bIsOdd = true;
    // Luhn check from the right: odd positions (check digit first) are added as is; even positions
    // are doubled, minus 9 when over 9. The total must be a multiple of 10, whatever the prefix.
    // "4111111111111111" sums 8 + 22 = 30 and passes; "" sums 0 and passes; a non-digit throws
    // NumberFormatException.
    for (int i = sCardNum.length() - 1; i >= 0; i--) {
      int iNum = Integer.parseInt(sCardNum.substring(i, i + 1));
      if (bIsOdd)
        iOddSum += iNum;
      else {
        iNum *= 2;
        if (iNum > 9)
          iNum -= 9;
        iEvenSum += iNum;
      }
      if (!bIsOdd)
        bIsOdd = true;
      else
        bIsOdd = false;
    }
    if ((iEvenSum + iOddSum) % 10 != 0)
      return false;
    else
      return true;
  }

  //判断是不是american 信用卡
  public static boolean isAECard(String pan){
    // substring(14) takes everything from the 15th character on and compares it with the
    // recomputed digit; more than 15 digits makes getCheckDigit throw
    // ArrayIndexOutOfBoundsException.
    return getCheckDigit(pan).equals(pan.substring(AE_PAN_NUMBER_LENGTH-1));
  }

  public static String getCheckDigit(String pan)
  {
    int[] panNumbers=new int[AE_PAN_NUMBER_LENGTH];
    for(int i=0;i<pan.length();i++){
      panNumbers[i]=Integer.parseInt(pan.charAt(i)+"");
    }
    //the sum is default 0
    int sum = 0;
    int checkNumOfCaculate;
    // Only indices 13 down to 0 enter the sum, so the check digit at index 14 is skipped. Odd
    // indices are doubled and reduced to their digit sum, and even indices are added as is.
    for (int j = AE_PAN_NUMBER_LENGTH-2; j >= 0; j--) {
      if (1 == (j%2)) {
        //need add the product's units digit and tens digit to sum
        int evenNum=panNumbers[j]*2;
        sum += sumInt(evenNum);
      } else {
        sum += panNumbers[j];
      }
    }


    // For "378282246310005" the even indices sum to 28 and the doubled odd ones to 27; 55 % 10 = 5
    // gives a check digit of 10 - 5 = 5.
    if(sum%10==0){
      checkNumOfCaculate=0;
    }else {
      checkNumOfCaculate = 10 - sum % 10;
    }
    return checkNumOfCaculate+"";
  }


  private static int sumInt(int evenNum){
    if(evenNum>=10){
      // A doubled digit is at most 18, so adding its two digits gives e.g. 14 → 1 + 4 = 5.
      return (evenNum % 10) + (evenNum / 10);
    }else {
      return evenNum;
    }
  }

  //当前时间在活动时间段内则显示
  public static boolean isShow11(){
    boolean flag=false;
    String start="2015-7-15 00:00:00";
    String end="2015-7-18 00:00:00";
    // Both bounds are parsed in the device's default time zone and compared inclusively; if
    // parsing fails, flag stays false.
    SimpleDateFormat localTime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
       Date sdate=localTime.parse(start);
       Date edate=localTime.parse(end);
      long time=System.currentTimeMillis();
      if(time>=sdate.getTime()&&time<=edate.getTime()){
        flag=true;
      }else{
        flag=false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
      return flag;
  }


  // 获取屏幕宽、高
  @SuppressWarnings("deprecation")
  public static int getScreenHeight() {
    // Uses the application context, so no Activity is needed; the value is in pixels.
    WindowManager manager = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
    Display display = manager.getDefaultDisplay();
    return display.getHeight();
  }

  @SuppressWarnings("deprecation")
  public static int getScreenWidth() {


    WindowManager manager = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
    Display display = manager.getDefaultDisplay();
    return display.getWidth();
  }




  /*
   * 按汇率换算金额：无小数位的货币向上取整，其余保留两位小数（四舍五入）
   * */
  public static String getLanguageAmount(double amount,double rate,String currency){

    // BigDecimal.valueOf goes through Double.toString, so 0.1 is taken as exactly 0.1 rather than
    // its binary expansion.
    BigDecimal b = BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(rate));

    // Listed codes get no decimals; any other code, including null, gets two.
    String[] decimalCurrency={"AMD","BIF","BYR","CLF","CLP","COP","DJF","GNF","IDR","IQD","IRR","ISK","JPY","KHR","KMF","KPW","KRW","LAK","LBP","MMK","PYG","RWF","SLL","STD","UGX","VND","VUV","XAF","XOF","XPF","YER","ZMK","MGA","MRO"};
    String temp;
    boolean isformate=false;
    for (String cur : decimalCurrency) {
      if(cur.equals(currency)){
        isformate=true;
        break;
      }
    }
    if(isformate){
      // ROUND_UP rounds away from zero, so 1234.01 JPY becomes 1235, while other codes use
      // half-up, e.g. 10.005 becomes 10.01.
      temp=b.setScale(0,BigDecimal.ROUND_UP).toPlainString();
    }else {
      temp = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
    return temp;
  }


  public static String buildMD5( String payload ) throws NoSuchAlgorithmException, UnsupportedEncodingException{
    //create MD5 String
    MessageDigest md5Builder=MessageDigest.getInstance("md5");
    // The payload is upper-cased before UTF-8 encoding, so "abc" and "ABC" give the same digest.
    md5Builder.update( payload.toUpperCase().getBytes("utf-8") );
    byte [] md5Rst=md5Builder.digest();
    // Signum 1 keeps the digest positive, and %032x left-pads with zeros to exactly 32 hex
    // characters.
    String stMd5=String.format("%032x", new BigInteger(1, md5Rst));
    return stMd5;
  }

  /**
   * 用逗号隔开数字字符串
   *
   * @param number
   * @return
   */
  public static String formatNumberByComma(int number) {
    String strNum = String.valueOf(number);
    // n is the size of the first group: 1234567 has length 7, so n = 1 and the result is "1" +
    // ",234,567". With n = 0, as for 123456, every group gets a comma and substring(1) drops the
    // first.
    int n = strNum.length() % 3;
    String result = "";
    if (n == 0) {
      result = strNum.replaceAll("(\\d{3})", ",$1").substring(1);
    } else {
      result = strNum.substring(0, n) + strNum.substring(n).replaceAll("(\\d{3})", ",$1");

    }

    return result;
  }

  //判断一个字符串是不是只有数字组成（空字符串也返回true）
  public static boolean isNumeric(String str) {
    // Only ASCII 0–9 count, so "-1" and "1.5" return false.
    Pattern pattern = Pattern.compile("[0-9]*");
    Matcher isNum = pattern.matcher(str);
    return isNum.matches();
  }


  //判断sd卡是否可写。
  public static boolean isSdcardWritable() {
    String state = Environment.getExternalStorageState();
    // MEDIA_MOUNTED means readable and writable; a read-only mount returns false.
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      return true;
    }
    return false;
  }



  /**
   * 检测当前设备是否是平板设备
   *
   * @return
   */
  public static boolean isPad() {
    WindowManager wm = (WindowManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics dm = new DisplayMetrics();
    display.getMetrics(dm);
    // Pixels divided by dpi give inches on each axis, and the diagonal comes from Pythagoras:
    // 1200×1920 at 240 dpi is 5 × 8 inches, about 9.4, so true.
    double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
    double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
    double screenInches = Math.sqrt(x + y); // 屏幕尺寸
    if (screenInches >= 7.5) {
      return true;
    }
    return false;
  }


  //判断设备是否有指纹设备
  public static boolean haveTouchId() {
    FingerprintManagerCompat mFingerprintManager = FingerprintManagerCompat.from(BaseApplication.getInstance().
              getApplicationContext());
    return mFingerprintManager.isHardwareDetected();
  }
  //判断是否有设置密码或手势密码锁
  public static boolean hasKeyGuard() {
    int sdkVersion = Build.VERSION.SDK_INT;
    // isKeyguardSecure exists only from API 16, so older versions report no lock.
    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
      android.app.KeyguardManager mKeyguardManager = (KeyguardManager)
              BaseApplication.getInstance().getSystemService(BaseApplication.getInstance().KEYGUARD_SERVICE);
      return mKeyguardManager.isKeyguardSecure();
    }else{
      return false;
    }
  }
  //判断是否有录入指纹
  public static boolean hasTouchIdFingerprint() {
    FingerprintManagerCompat mFingerprintManager = FingerprintManagerCompat.from(BaseApplication.getInstance().
              getApplicationContext());
    // Only enrolled fingerprints count, so hardware with none enrolled gives false here but true
    // in haveTouchId.
    return mFingerprintManager.hasEnrolledFingerprints();
  }
}
