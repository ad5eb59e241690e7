/*
 * Caches account and address objects as Gson JSON strings in preferences through PrefUtils.
 * Account entries are keyed per merchant by appending the merchant id to KEY_ACCOUNT_INFO, while
 * the address uses one fixed key. Removal writes an empty string, and the getters read that back
 * as null.
 */
package com.drarivia.chartmer.bundles.account;

import android.text.TextUtils;

import com.garrinex.commonlib.basecontext.BaseContext;
import com.garrinex.commonlib.utils.PrefUtils;
import com.google.gson.Gson;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;
import com.drarivia.chartmer.bundles.home.SendAddressInfo;
import com.drarivia.chartmer.bundles.login.LoginUtil;

public class AccountProvider {

    public final static String KEY_ACCOUNT_INFO = "key_account_info";
    public final static String KEY_ADDRESS_INFO = "key_address_info";

    public static Gson gson = new Gson();

    public static void saveAccount(MerchantInfo merchantInfo) {
        if (merchantInfo != null) {
            // Key example: merchant id 1005 is stored under "key_account_info1005". A null
            // argument is ignored.
            PrefUtils.setString(BaseContext.getApplication(), KEY_ACCOUNT_INFO + merchantInfo.getMerchant_id(), gson.toJson(merchantInfo));
        }
    }

    public static void removeAccount(MerchantInfo merchantInfo) {
        if (merchantInfo != null) {
            PrefUtils.setString(BaseContext.getApplication(), KEY_ACCOUNT_INFO + merchantInfo.getMerchant_id(), "");
        }
    }

    public static MerchantInfo getAccount(String merchant_id) {
        String json = PrefUtils.getString(BaseContext.getApplication(), KEY_ACCOUNT_INFO + merchant_id, "");
        // A missing key and a removed entry both produce the "" default, so callers get null
        // rather than an empty object.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, MerchantInfo.class);
    }

    public static MerchantInfo getAccount() {
        // Reads the cache for the current login's merchant, so it needs getUserInfo to return a
        // user.
        return getAccount(LoginUtil.getUserInfo().getMerchant_id());
    }



    public static void saveAddressToFile(SendAddressInfo inAddress) {
        if(inAddress != null) {
            // There is one address slot, so each save replaces the previous address whichever
            // merchant is logged in.
            PrefUtils.setString(BaseContext.getApplication(),KEY_ADDRESS_INFO,gson.toJson(inAddress));
        }
    }

    public static SendAddressInfo getAddressInfoFromFile() {
        String json = PrefUtils.getString(BaseContext.getApplication(),KEY_ADDRESS_INFO,"");
        return TextUtils.isEmpty(json)?null:gson.fromJson(json,SendAddressInfo.class);
    }

    public static void removeAddressInfoFromFile() {
        PrefUtils.setString(BaseContext.getApplication(),KEY_ADDRESS_INFO,"");
    }

}
