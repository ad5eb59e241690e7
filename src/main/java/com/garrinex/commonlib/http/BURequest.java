/*
 * Request envelope made of a signed header plus parameters. The constructor signs a new
 * RequestHead and fills in the app version and the staff id and name from the saved user record.
 * It then starts an empty parameter map, and the put methods add to it and return the same object
 * for chaining.
 */
package com.garrinex.commonlib.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garrinex.commonlib.base.BaseApplication;
import com.garrinex.commonlib.basecontext.BaseContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求设置
 */


public class BURequest {


    public BURequest() {

        String staff_id = "0";
        String staff_name = "";

        req_head = new RequestHead().sign();

        // BaseContext.setApplication must have run first, otherwise getApplication returns null
        // here.
        SharedPreferences sp = BaseContext.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        String userString = sp.getString("userInfo", "");

        if(!TextUtils.isEmpty(userString)){

            JsonParser parser = new JsonParser();

            // The stored text is expected to be a JSON object, since it is cast to JsonObject.
            JsonObject userObj = (JsonObject) parser.parse(userString);

            if(userObj!=null && userObj.has("staff_id")){
                // getAsString gives the plain text of a number or a string; a user saved without a
                // name keeps the default "".
                staff_id = userObj.get("staff_id").getAsString();
                staff_name = userObj.has("staff_name") ? userObj.get("staff_name").getAsString() : staff_name;
            }
        }


        Context context = BaseApplication.getInstance();

        try {

            // Staff fields are set only if this lookup succeeds; on NameNotFoundException the
            // header keeps staff id "0" and an empty name, and its version becomes "1.0.0".
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            req_head.setVersion(packageInfo.versionName);
            req_head.setStaff_name(""+staff_name);
            req_head.setStaff_id(""+staff_id);

        } catch (PackageManager.NameNotFoundException e) {
            req_head.setVersion("1.0.0");
            e.printStackTrace();
        }

        // TreeMap keeps parameters in key order, so "b" then "a" put in are read back as "a", "b".
        req_data = new TreeMap<>();

    }

    public RequestHead getReqestHead() {
        return req_head;
    }

    public TreeMap<String, Object> getParam() {
        return req_data;
    }

    private RequestHead req_head;

    private TreeMap<String, Object> req_data;


    /**
     * Copies every entry, overwriting existing keys; a null map adds nothing.
     */
    public BURequest put(Map<String, String> requestPrarmes) {
        if (requestPrarmes != null) {
            for (String s : requestPrarmes.keySet()) {
                req_data.put(s, requestPrarmes.get(s));
            }
        }
        return this;
    }

    public BURequest put(String key, String value) {
        // Null or empty keys are ignored; a null value is still stored.
        if (!TextUtils.isEmpty(key)) {
            req_data.put(key, value);
        }
        return this;
    }


}
