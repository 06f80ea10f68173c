/*
 * Fires one "version" request from the constructor, so merely creating an instance starts the
 * check, and on the answer records whether the server's version code is higher than the running
 * app's. With showResult it also shows a progress dialog while waiting, then an alert naming the
 * new version or a toast saying this one is current; without it, callers read isUpdateAvailable
 * later.
 */
package com.dorrera.wxy.util;

import android.app.Activity;

import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.base.BaseResultDomain;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.DialogHelper;

import java.util.HashMap;

/**
 * Asks the server for the app's newest version and compares it with this one. Made with
 * showResult, it tells the user what it found.
 */
public class UpdateChecker {
    private final Activity activity;
    private final boolean showResult;
    /**
     * Stays false until a successful response is handled, so reading it right after construction,
     * or after a request that went to the shared error listener, gives false.
     */
    private boolean updateAvailable;

    /** The server's answer to "version". */
    static class VersionResult extends BaseResultDomain {
        int versionCode;
        String versionName;
    }

    public UpdateChecker(Activity activity) {
        this(activity, false);
    }

    public UpdateChecker(Activity activity, boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
        if (showResult) {
            MyApp.getInstance().showProgressDialog(activity, "正在检查新版本...");
        }
        RequestManager.getInstance(activity).addToRequestQueueWithTag(new GsonRequest<VersionResult>(VersionResult.class,
                new NonNullResponseListener<VersionResult>() {
                    @Override
                    protected void onResponseMy(VersionResult result) {
                        onVersion(result);
                    }
                }, RequestManager.getInstance(activity).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams() {
                // Starts from the common checknumber map; the method entry picks the server's
                // version call.
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();
                params.put("method", "version");
                return params;
            }
        }, "UpdateChecker");
    }

    private void onVersion(VersionResult result) {
        MyApp.getInstance().dismissProgressDialog();
        // Needs status "1" and a strictly greater code: server 3 against installed 2 gives true,
        // while equal codes give false.
        updateAvailable = "1".equals(result.getStatus()) && result.versionCode > MyApp.getInstance().getVersionCode();
        if (!showResult) {
            return;
        }
        if (updateAvailable) {
            DialogHelper.showAlertDialog(activity, "发现新版本", "最新版本：" + result.versionName);
        } else {
            MyApp.getInstance().showToast("当前已是最新版本");
        }
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }
}
