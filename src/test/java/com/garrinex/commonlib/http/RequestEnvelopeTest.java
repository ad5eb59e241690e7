/*
 * Checks the JSON envelope that Gson makes from RequestHead, BURequest and BURequest1. The
 * req_head part carries the staff id and name from the saved user (or "0" and "" without one),
 * fixed platform, partner and appkey values, the app's versionName, a timestamp, and a sign. The
 * req_data part carries the body. The sign must be the uppercase hex MD5 of the timestamp followed
 * by RequestConfig.session_key, and md5Upper recomputes it for comparison.
 */
package com.garrinex.commonlib.http;

import android.content.Context;

import com.garrinex.commonlib.config.RequestConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RequestEnvelopeTest {

    /**
     * BigInteger with signum 1 reads the digest as positive and drops leading zero bytes, so %032X
     * pads the hex back to 32 uppercase digits. A digest starting 0x0A prints "0A…", not "A…".
     */
    private static String md5Upper(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032X", new BigInteger(1, d));
    }

    private static JsonObject head(Object request) {
        return new Gson().toJsonTree(request).getAsJsonObject().getAsJsonObject("req_head");
    }

    @Test
    public void signIsUpperMd5OfTimestampAndSessionKey() throws Exception {
        // Whatever sign() returns serializes with timestamp and sign at its top level, with no
        // req_head wrapper.
        JsonObject head = new Gson().toJsonTree(new RequestHead().sign()).getAsJsonObject();
        String timestamp = head.get("timestamp").getAsString();
        assertEquals(md5Upper(timestamp + RequestConfig.session_key), head.get("sign").getAsString());
    }

    @Test
    public void requestWithoutSavedUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject json = new Gson().toJsonTree(new BURequest().put("b", "2").put("a", "1")).getAsJsonObject();
        JsonObject head = json.getAsJsonObject("req_head");
        assertEquals("0", head.get("staff_id").getAsString());
        assertEquals("", head.get("staff_name").getAsString());
        assertEquals("ANDROID", head.get("platform").getAsString());
        assertEquals("20", head.get("partner_id").getAsString());
        assertEquals("YOUR_APP_KEY", head.get("appkey").getAsString());
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                head.get("version").getAsString());
        assertEquals(md5Upper(head.get("timestamp").getAsString() + RequestConfig.session_key),
                head.get("sign").getAsString());
        // The keys were put as b then a, but req_data comes out in key order.
        assertEquals("{\"a\":\"1\",\"b\":\"2\"}", json.get("req_data").toString());
    }

    @Test
    public void requestWithSavedUser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("userInfo", "{\"merchant_id\":\"m1\",\"staff_id\":7,\"staff_name\":\"张三\"}").commit();
        JsonObject head = head(new BURequest());
        assertEquals("7", head.get("staff_id").getAsString());
        assertEquals("张三", head.get("staff_name").getAsString());
        // a user saved without a name (Gson leaves a null name out)
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("userInfo", "{\"merchant_id\":\"m1\",\"staff_id\":\"8\"}").commit();
        head = head(new BURequest());
        // A staff_id saved as the string "8" is accepted the same way, and the missing name
        // becomes "".
        assertEquals("8", head.get("staff_id").getAsString());
        assertEquals("", head.get("staff_name").getAsString());
    }

    @Test
    public void typedRequestCarriesSignedHeadAndBody() throws Exception {
        // BURequest1 takes any object as req_data, which here is a map whose value 5 stays a
        // number.
        JsonObject json = new Gson().toJsonTree(new BURequest1<>(Collections.singletonMap("k", 5))).getAsJsonObject();
        JsonObject head = json.getAsJsonObject("req_head");
        assertEquals(md5Upper(head.get("timestamp").getAsString() + RequestConfig.session_key),
                head.get("sign").getAsString());
        assertEquals(5, json.getAsJsonObject("req_data").get("k").getAsInt());
    }
}
