/*
 * Persists login state in the application's private SharedPreferences. The logged-in user is kept
 * as a Gson JSON string under "userInfo" in the "userinfo" file, and a separate boolean flag lives
 * in the "isLoginIM" file. Login counts as present when that string is non-empty and parses to a
 * non-null object, so saving or emptying the string is what switches it.
 */
package com.drarivia.chartmer.bundles.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garrinex.commonlib.basecontext.BaseContext;
import com.google.gson.Gson;
import com.drarivia.chartmer.bundles.login.module.UserInfo;

public class LoginUtil {
    /**
     * True whenever getUserInfo returns non-null, so after clearUserInfo writes an empty string
     * this returns false.
     */
    public static boolean isLogined(){
       return getUserInfo()!=null;
    }
    public static void saveIsLoginIM(boolean isLogin){
        SharedPreferences sp = BaseContext.getApplication().getSharedPreferences("isLoginIM", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isLoginIM", isLogin);
        // commit writes to disk synchronously, unlike the apply used for the user info.
        editor.commit();
    }

    public static boolean getBoolean(){
        SharedPreferences sp = BaseContext.getApplication().getSharedPreferences("isLoginIM", Context.MODE_PRIVATE);
        // Defaults to true when the flag has never been saved.
        return sp.getBoolean("isLoginIM", true);
    }
    public static void saveUserInfo(UserInfo userInfoDto){
        // A null argument is ignored, and any stored user stays in place.
        if(userInfoDto!=null){
            SharedPreferences sp = BaseContext.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            SharedPreferences.Editor editor = sp.edit();
            String userInfoJsonStr = gson.toJson(userInfoDto);
            editor.putString("userInfo", userInfoJsonStr);
            editor.apply();
        }
    }


    public static UserInfo getUserInfo(){
        SharedPreferences sp = BaseContext.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String userInfoString = sp.getString("userInfo","");
        UserInfo userInfo = null;
        // Both a missing key, which yields the default "", and the empty string written by
        // clearUserInfo end here.
        if(TextUtils.isEmpty(userInfoString)){
            return null;
        }else {
            Gson gson = new Gson();
            userInfo = gson.fromJson(userInfoString, UserInfo.class);
        }
        return userInfo;
    }

    public static void clearUserInfo(UserInfo userInfoDto){
        SharedPreferences sp = BaseContext.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userInfo","");
        editor.apply();
    }



}
