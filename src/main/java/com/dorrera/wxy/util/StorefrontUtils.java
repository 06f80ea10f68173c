package com.dorrera.wxy.util;

import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.RepairsData;
import com.dorrera.wxy.domain.StorefrontData;

import java.util.HashMap;

public class StorefrontUtils {
    /** What parseQrCode gives back for a text that holds no device code. */
    public static final String QR_CODE_ERROR = "扫描二维码失败,请重新扫描";

    /**
     * Logged in while the token from the last login is kept.
     */
    public static boolean isLoggedIn() {
        return StringUtil.isNotEmpty(SharedPrefsHelper.getString(MyApp.getInstance(), "userToken"));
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

    /**
     * The device code in a scanned QR text: the text itself, or the last part of a link
     * (after the last "/" or "="). Anything else gives QR_CODE_ERROR.
     */
    public static String parseQrCode(String text) {
        if (text == null) {
            return QR_CODE_ERROR;
        }
        String code = text.trim();
        code = code.substring(Math.max(code.lastIndexOf('/'), code.lastIndexOf('=')) + 1);
        return code.matches("[A-Za-z0-9_-]+") ? code : QR_CODE_ERROR;
    }

    public static void showFetchError(String status) {
        MyApp.getInstance().showToast("获取数据失败(" + status + ")");
    }

    public static void showOperationError(String status) {
        MyApp.getInstance().showToast("操作失败(" + status + ")");
    }

    public static String buildAddress(RepairsData data) {
        return buildAddress(data.getProvince(), data.getCity(), data.getCounty(), data.getAddress());
    }

    public static String buildAddress(StorefrontData data) {
        return buildAddress(data.getProvince(), data.getCity(), data.getCounty(), data.getAddress());
    }

    private static String buildAddress(String province, String city, String county, String address) {
        return StringUtil.nullToEmpty(province) + StringUtil.nullToEmpty(city) + StringUtil.nullToEmpty(county)
                + StringUtil.nullToEmpty(address);
    }

    public static String getStorefrontName(StorefrontData data) {
        return StringUtil.nullToEmpty(data.getSfname());
    }

    public static String describeUnboundSums(StorefrontData data) {
        return "未绑定设备：" + (StringUtil.isEmpty(data.getSums()) ? "0" : data.getSums()) + "台";
    }
}
