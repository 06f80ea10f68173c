/*
 * Opens route planning in the Amap app from given coordinates to a destination, through an
 * ACTION_VIEW intent on an amapuri route.
 */
package com.dorrera.wxy.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrera.wxy.base.MyApp;

/**
 * Route planning in the Amap app, from one point to another.
 */
public class NavigationUtil {

    public static void navigateToAmap(Context context, double fromLat, double fromLng, String destAddress,
                                      String destLat, String destLng) {
        // Only the destination name is URI-encoded, so an address with spaces or & stays one
        // parameter; coordinates go in as given.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=wxy&slat=" + fromLat + "&slon=" + fromLng
                + "&sname=我的位置&dlat=" + destLat + "&dlon=" + destLng + "&dname=" + Uri.encode(destAddress)
                + "&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With the package set, no other app can take the intent, so without Amap installed
        // startActivity throws and the toast below shows.
        intent.setPackage("com.autonavi.minimap");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MyApp.getInstance().showToast("请先安装高德地图");
        }
    }
}
