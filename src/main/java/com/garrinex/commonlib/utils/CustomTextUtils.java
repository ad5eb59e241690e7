package com.garrinex.commonlib.utils;

import android.support.annotation.Nullable;

public class CustomTextUtils {
  private static final String TAG = "CustomTextUtils";

  /**
   * 判断输入字符串是否与正则匹配
   *
   * @param str 输入字符串
   * @param regex 正则表达式
   * @return 匹配结果 true: 匹配成功，false: 匹配失败
   */
  public static boolean isMatches(@Nullable CharSequence str, @Nullable String regex) {

    // Null or empty input returns false even if the regex matches empty. A null regex with
    // non-empty input throws.
    if (str == null || str.length() == 0) {
      return false;
    }
    return str.toString().matches(regex);
  }
}
