package com.dorrera.wxy.util;

import com.dorrera.wxy.base.MyApp;

import java.util.HashMap;

public class StorefrontUtils {

    /**
     * Logged in while the token from the last login is kept.
     */
    public static boolean isLoggedIn() {
        return StringUtil.isNotEmpty(SharedPrefsHelper.getString2(MyApp.getInstance(), "userToken"));
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /**
     * The parameters that identify the logged-in user to the server.
     */
    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("checknumber", StringUtil.nullToEmpty(MyApp.getInstance().getChecknumber()));
        return params;
    }
}
