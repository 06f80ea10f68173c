/*
 * Shows the current username and sends taps on seven rows to other screens, a version check, a QR
 * scan or a logout dialog. All rows share one click listener that switches on the view id. init
 * runs once the views are bound: it creates an UpdateChecker and polls it on each scroll-view
 * touch to put a badge on the version row. The scan is started with request code 3001 and its
 * result returns through onActivityResult. That method either shows an alert or opens the
 * code-details screen.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MipcaActivityCapture;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.ui.DialogHelper;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StringUtil;
import com.dorrera.wxy.util.UpdateChecker;
import com.readystatesoftware.viewbadger.BadgeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_main_c)
public class SettingsActivity extends BaseActivity {

    @ViewById
    LinearLayout llRoot;
    @ViewById
    LinearLayout llChangePassword, llVersionCheck, llHelp, llBdSh, llExit,
            llBdJc, llBdXx;
    @ViewById
    TextView tvCurrentUsername, tvTitle;
    @ViewById
    ScrollView scrollView;

    UpdateChecker updateFromServerUtil;

    /**
     * One listener serves all seven rows. A view id not listed in the switch does nothing.
     */
    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {

        @Override
        public void onClickEffective(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.ll_changepassword:
                    intent = new Intent(activity, ChangePasswordActivity_.class);
                    startActivity(intent);
                    break;
                case R.id.ll_versionCheck:
                    onLlVersionCheckClicked();
                    break;
                case R.id.ll_help:
                    MyApp.getInstance().setShowWebviewLx(1);
                    intent = new Intent(activity, ShowWebViewActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_bdSh:
                    intent = new Intent(activity, SearchResultBdActivity_.class);
                    startActivity(intent);
                    break;
                case R.id.ll_bdJc:
                    intent = new Intent(activity, SearchResultBdJcActivity_.class);
                    startActivity(intent);
                    break;
                case R.id.ll_bdXx:
                    intent = new Intent();
                    intent.setClass(activity, MipcaActivityCapture.class);
                    // The request code 3001 must match the case in onActivityResult. CLEAR_TOP
                    // means that if a scanner instance is already in the task, the activities
                    // above it are finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 3001);
                    break;
                case R.id.ll_exit:
                    exit();
                    break;
            }
        }
    };

    /** Built on the first call; later calls show the same badge again. */
    private BadgeView badgeView;

    /**
     * On the first call the badge is attached to v. Later calls reuse that badge and only reset
     * its text and size, so a different v then has no effect.
     */
    private void showBadge(View v, String text) {
        if (badgeView == null) {
            badgeView = new BadgeView(this, v);
        }
        badgeView.setText(text);
        badgeView.setTextSize(10);
        badgeView.show();
    }

    final void showNewVersion() {
        showBadge(llVersionCheck, "发现新版本");
    }

    final void onLlVersionCheckClicked() {
        // Creates a separate checker with the extra argument true instead of using
        // updateFromServerUtil.
        new UpdateChecker(activity, true);
    }

    /**
     * Static, so any activity can show the same confirmation. The confirm listener calls
     * turnOffGeTui and exitApp, opens LoginActivityW_ and finishes the given activity. The cancel
     * listener's onClick is empty.
     */
    public static void showLogoutDialog(final Activity activity) {
        DialogHelper.showDialog(activity, "温馨提醒", "您确定注销当前账号吗?",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApp.getInstance().turnOffGeTui();
                        MyApp.getInstance().exitApp();
                        /**
                         * 跳转到登录页面
                         */
                        Intent intent = new Intent(activity,
                                LoginActivityW_.class);
                        activity.startActivity(intent);
                        // Finishing the caller after login has started takes it off the back
                        // stack, so Back does not return to it.
                        activity.finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    public void exit() {
        showLogoutDialog(activity);
    }

    @AfterViews
    void init() {
        tvTitle.setText("个人中心");
        tvCurrentUsername.setText(StringUtil.nullToEmpty(MyApp.getInstance()
                .getUsername()));

        llChangePassword.setOnClickListener(onClickEffectiveListener);
        llVersionCheck.setOnClickListener(onClickEffectiveListener);
        llHelp.setOnClickListener(onClickEffectiveListener);
        llBdSh.setOnClickListener(onClickEffectiveListener);
        llBdJc.setOnClickListener(onClickEffectiveListener);
        llBdXx.setOnClickListener(onClickEffectiveListener);
        llExit.setOnClickListener(onClickEffectiveListener);

        // Kept in a field so the touch listener below can ask it whether an update is available.
        updateFromServerUtil = new UpdateChecker(activity);

        // on touch, show the badge if the update check found a new version
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.debug(TAG, "onTouch");
                // This is checked on every touch; showNewVersion keeps one badge however often
                // it runs.
                if (updateFromServerUtil.isUpdateAvailable()) {
                    showNewVersion();
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });
        fortest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(TAG, "onActivityResult");
        if (data != null) {
            LogUtil.debug(TAG, requestCode + data.toString());
        }

        // The parent handler runs before this class checks the request code.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 3001:
                // A cancelled scan does nothing here.
                if (resultCode == RESULT_OK) {
                    String code = data.getExtras().getString("result");
                    code = StorefrontUtils.parseQrCode(code);
                    // The parsed value is compared with the same text the alert shows. A match
                    // means the scan failed; any other value is passed as mCode to
                    // ErWCodeInfoActivity_.
                    if (code.equals("扫描二维码失败,请重新扫描")) {
                        DialogHelper.showAlertDialog(activity, "温馨提醒",
                                "扫描二维码失败,请重新扫描");
                    } else {
                        Intent intent = new Intent(activity,
                                ErWCodeInfoActivity_.class);
                        intent.putExtra("mCode", code);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
