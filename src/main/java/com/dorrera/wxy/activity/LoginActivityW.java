/*
 * Login screen: it reads the user name and password, saves them to shared preferences and posts a
 * login request. A reply with status "1" stores the returned check number as the token and records
 * the manager flag and the login time. It then opens IndexActivity_ when shouldTurnToIndex is 1.
 * The static reLogin sends the same login in the background from the saved credentials, but only
 * when a user is logged in, a push client id is saved and its upload flag is "1". Both request
 * builders also update that upload flag inside getParams.
 */
package com.dorrera.wxy.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.LoginResult;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;

/**
 * 登录
 * 
 */
@EActivity(R.layout.activity_login)
public class LoginActivityW extends BaseActivity {

    /**
     * Used as the log tag and as the request-queue tag for both login requests.
     */
    static final String TAG = LoginActivityW.class.getSimpleName();
    @ViewById
    TextView tvTitle;
    @ViewById
    EditText userNameEdit;
    @ViewById
    EditText passwordEdit;
    @ViewById
    Button btnLogin;
    @ViewById
    Button btnYanzheng;
    @ViewById
    TextView tvVersion;
    /**
     * Filled by checkAndLogin from the trimmed edit text; pwd is only read once the user name is
     * non-empty.
     */
    String userName;
    String pwd;
    String yanzhengCode = "";

    /**
     * Both buttons share this listener and are told apart by view id; clicks arrive through
     * onClickEffective of DebouncedClickListener.
     */
    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
        @Override
        public void onClickEffective(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.btn_login:
                    checkAndLogin();
                    break;
                case R.id.btn_yanzheng:
                    // The intent's context only names the target; the start is made from this
                    // activity, so the login screen stays beneath the opened screen.
                    intent = new Intent(MyApp.getInstance(), RegActivityW_.class);
                    LoginActivityW.this.startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 初始化视图
     */
    private void initView() {
        btnLogin.setOnClickListener(onClickEffectiveListener);
        btnYanzheng.setOnClickListener(onClickEffectiveListener);
        // Prefills the user name saved by the last checkAndLogin, so a returning user only has to
        // type the password.
        userNameEdit.setText(StringUtil.nullToEmpty(SharedPrefsHelper.getString(MyApp.getInstance(), "loginName")));
        // A failed version lookup is only printed; the version label then keeps whatever the
        // layout gave it.
        try {
            tvVersion.setText("版本:" + getVersionName().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads versionName of this app's own package; throws NameNotFoundException if the lookup
     * fails.
     */
    private String getVersionName() throws PackageManager.NameNotFoundException {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * 默认值 1<br/>
     * 1:登录成功后跳转到 {@link IndexActivity_}
     */
    public static int shouldTurnToIndex = 1;

    /**
     * 重新登录
     */
    public synchronized static void reLogin() {
        LogUtil.logError(TAG, ".................reLogin.................................................");
        LogUtil.logError(TAG, ".................reLogin.................................................");
        LogUtil.logError(TAG, ".................reLogin.................................................");
        // Starts push setup when no client id is held yet; the request below still goes out only
        // if a saved id already exists.
        if (StringUtil.isEmpty(MyApp.getInstance().getGetuiCid())) {
            MyApp.getInstance().initGeTui();
        }
        // Three gates must hold: a logged-in user, a saved push client id, and upload flag "1".
        // The flag is set to "2" before queuing, and the method is synchronized on the class.
        // Together these mean a concurrent or repeated call does not queue a second request.
        // getParams writes the flag again when the request is built.
        if (StorefrontUtils.isLoggedIn()) {
            if (StringUtil.isNotEmpty(SharedPrefsHelper.getString(MyApp.getInstance().getApplicationContext(),
                    "SHARE_GETUI_APP_CLIENT_ID"))) {
                if ("1".equals(SharedPrefsHelper.getString(MyApp.getInstance().getApplicationContext(),
                        "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD"))) {
                    SharedPrefsHelper.putString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD", "2");
                    RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueueWithTag(
                            getReLoginResultRequest(), TAG);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the static flag each time this screen is created, so a value left behind earlier
        // does not keep the user here after login.
        shouldTurnToIndex = 1;
    }

    /**
     * 初始化
     */
    @AfterViews
    void init() {
        // Runs after the views are bound, so initView can use the buttons and text fields.
        initView();
        fortest();
    }

    /**
     * Same parameters and success handling as getLoginResultRequest. Being static, it has no
     * activity to act on, so it does not enable push, navigate or finish.
     */
    private static GsonRequest<LoginResult> getReLoginResultRequest() {
        return new GsonRequest<LoginResult>(LoginResult.class, new NonNullResponseListener<LoginResult>() {

            @Override
            protected void onResponseMy(LoginResult result) {
                MyApp.getInstance().dismissProgressDialog();
                LogUtil.debug(TAG, result.toString());
                String status = result.getStatus();
                // Only status "1" counts as success. "0", "2" and any other value all show the
                // same toast and store nothing.
                if (status.equals("1")) {
                    String checknumber = result.getChecknumber();
                    MyApp.getInstance().setChecknumber(checknumber);
                    // The manager flag is kept twice: in globalMap for this run and in shared
                    // preferences so it outlasts a restart.
                    if ("1".equals(result.getZhuguan())) {
                        MyApp.globalMap.put("KEY_IS_OR_NOT_ZHUGUAN", "true");
                        SharedPrefsHelper.putString(MyApp.getInstance(), "SHARE_IS_OR_NOT_ZHUGUAN", "true");
                    } else {
                        MyApp.globalMap.put("KEY_IS_OR_NOT_ZHUGUAN", "false");
                        SharedPrefsHelper.putString(MyApp.getInstance(), "SHARE_IS_OR_NOT_ZHUGUAN", "false");
                    }
                    MyApp.getInstance().setUsername(SharedPrefsHelper.getString(MyApp.getInstance(), "loginName"));
                    MyApp.getInstance().setPassword(SharedPrefsHelper.getString(MyApp.getInstance(), "loginPWD"));
                    // The check number becomes the stored userToken; notNeedLogin and
                    // loginDateTime mark that, and when, this login succeeded.
                    SharedPrefsHelper.putString(MyApp.getInstance(), "userToken", checknumber);
                    SharedPrefsHelper.putString(MyApp.getInstance(), "notNeedLogin", "notNeedLoginTrue");
                    // 本地记录登录信息
                    SharedPrefsHelper.putString(MyApp.getInstance(), "loginDateTime", "" + System.currentTimeMillis());
                } else if (status.equals("0")) {
                    MyApp.getInstance().showToast(MyApp.getInstance().getResources().getString(2131230752));
                } else if (status.equals("2")) {
                    MyApp.getInstance().showToast(MyApp.getInstance().getResources().getString(2131230752));
                } else {
                    MyApp.getInstance().showToast(MyApp.getInstance().getResources().getString(2131230752));
                }
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("method", "login");
                map.put("svusername", SharedPrefsHelper.getString(MyApp.getInstance(), "loginName"));
                map.put("svpassword", SharedPrefsHelper.getString(MyApp.getInstance(), "loginPWD"));
                // Building the params also updates the upload flag. It becomes "2" when the id is
                // sent as touser, and "1" when there is no id yet, so a later reLogin sends the id
                // once it exists.
                if (StringUtil.isNotEmpty(SharedPrefsHelper.getString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID"))) {
                    map.put("touser", SharedPrefsHelper.getString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID"));// 个推ID
                    SharedPrefsHelper.putString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD", "2");
                } else {
                    // 本地记录为空+上传请求
                    SharedPrefsHelper.putString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD", "1");
                }
                map.put("from", "1");
                // 日志中不输出密码
                HashMap<String, String> logMap = new HashMap<String, String>(map);
                // Only the copy is masked; the map that is sent still carries the real password.
                logMap.put("svpassword", "***");
                LogUtil.logError(TAG, logMap.toString());
                return map;
            }
        };
    }

    private GsonRequest<LoginResult> getLoginResultRequest() {
        return new GsonRequest<LoginResult>(LoginResult.class, new NonNullResponseListener<LoginResult>() {

            @Override
            protected void onResponseMy(LoginResult result) {
                MyApp.getInstance().dismissProgressDialog();
                LogUtil.debug(TAG, result.toString());
                String status = result.getStatus();
                if (status.equals("1")) {
                    String checknumber = result.getChecknumber();
                    MyApp.getInstance().setChecknumber(checknumber);
                    if ("1".equals(result.getZhuguan())) {
                        MyApp.globalMap.put("KEY_IS_OR_NOT_ZHUGUAN", "true");
                        SharedPrefsHelper.putString(MyApp.getInstance(), "SHARE_IS_OR_NOT_ZHUGUAN", "true");
                    } else {
                        MyApp.globalMap.put("KEY_IS_OR_NOT_ZHUGUAN", "false");
                        SharedPrefsHelper.putString(MyApp.getInstance(), "SHARE_IS_OR_NOT_ZHUGUAN", "false");
                    }
                    MyApp.getInstance().setUsername(SharedPrefsHelper.getString(MyApp.getInstance(), "loginName"));
                    MyApp.getInstance().setPassword(SharedPrefsHelper.getString(MyApp.getInstance(), "loginPWD"));
                    SharedPrefsHelper.putString(MyApp.getInstance(), "userToken", checknumber);
                    SharedPrefsHelper.putString(MyApp.getInstance(), "notNeedLogin", "notNeedLoginTrue");
                    // 本地记录登录信息
                    SharedPrefsHelper.putString(MyApp.getInstance(), "loginDateTime", "" + System.currentTimeMillis());
                    // Reached only on success, after the token and flags are stored.
                    MyApp.getInstance().turnOnGeTui();// 开启个推
                    // shouldTurnToIndex is public static and reset to 1 in onCreate; any other
                    // value keeps this screen open after a successful login.
                    if (shouldTurnToIndex == 1) {
                        Intent intent = new Intent(MyApp.getInstance().getApplicationContext(), IndexActivity_.class);
                        activity.startActivity(intent);
                        // Finishing takes the login screen off the back stack, so pressing back
                        // from the index does not return to it.
                        finish();
                    }
                } else if (status.equals("0")) {
                    MyApp.getInstance().showToast(MyApp.getInstance().getResources().getString(2131230752));
                } else if (status.equals("2")) {
                    MyApp.getInstance().showToast(MyApp.getInstance().getResources().getString(2131230752));
                } else {
                    MyApp.getInstance().showToast(MyApp.getInstance().getResources().getString(2131230752));
                }
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("method", "login");
                map.put("svusername", SharedPrefsHelper.getString(MyApp.getInstance(), "loginName"));
                map.put("svpassword", SharedPrefsHelper.getString(MyApp.getInstance(), "loginPWD"));
                if (StringUtil.isNotEmpty(SharedPrefsHelper.getString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID"))) {
                    map.put("touser", SharedPrefsHelper.getString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID"));// 个推ID
                    SharedPrefsHelper.putString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD", "2");
                } else {
                    // 本地记录为空+上传请求
                    SharedPrefsHelper.putString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD", "1");
                }
                map.put("from", "1");
                // 日志中不输出密码
                HashMap<String, String> logMap = new HashMap<String, String>(map);
                logMap.put("svpassword", "***");
                LogUtil.logError("TAG++StringRequest++postStringToServer", logMap.toString());
                return map;
            }
        };
    }

    /**
     * Reads the field set by checkAndLogin, so it is only meaningful after userName has been
     * assigned there.
     */
    private boolean userNameIsAvailable() {
        return StringUtil.isNotEmpty(userName);
    }

    /**
     * 检测用户名,密码<br/>
     * 并登录或提示
     */
    public void checkAndLogin() {
        // 登录
        userName = userNameEdit.getText().toString().trim();
        // Example: input "  bob " trims to "bob" and passes. Input of only spaces trims to "" and
        // shows the toast without ever reading the password.
        if (!userNameIsAvailable()) {
            showToast(getResources().getString(2131230752));
        } else {
            pwd = passwordEdit.getText().toString().trim();
            if (StringUtil.isEmpty(pwd)) {
                showToast(getResources().getString(2131230752));
            } else {
                // Credentials are saved before the request because getParams reads them back from
                // shared preferences, not from these fields.
                SharedPrefsHelper.putString(MyApp.getInstance(), "loginName", userName);
                SharedPrefsHelper.putString(MyApp.getInstance(), "loginPWD", pwd);
                login();
            }
        }
    }

    /**
     * 登录
     */
    public void login() {
        if (StringUtil.isEmpty(MyApp.getInstance().getGetuiCid())) {
            MyApp.getInstance().initGeTui();
        }
        // The dialog is closed at the start of onResponseMy whatever the status; errors go to
        // RequestManager's shared error listener.
        MyApp.getInstance().showProgressDialog(activity, "");
        RequestManager.getInstance(activity.getApplicationContext()).addToRequestQueueWithTag(getLoginResultRequest(),
                TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch carrying FLAG_ACTIVITY_CLEAR_TOP closes this screen instead of showing it
        // again.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
    }

}
