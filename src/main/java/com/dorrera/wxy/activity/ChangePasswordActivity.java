/*
 * Lets the user change their password. It reads the old password and two copies of the new one and
 * validates them. It then queues a "changepas" request through RequestManager and a GsonRequest.
 * The response status decides between the success path, a wrong-old-password toast and a generic
 * error. On success, the stored check number and user token are cleared, and a dialog sends the
 * user back to login. The view fields are assigned by the AndroidAnnotations subclass before
 * init() runs.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.base.BaseResultDomain;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.DialogHelper;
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
 * The layout named here must match the layout the subclass inflates, since the view IDs are looked
 * up in it.
 */
@EActivity(R.layout.activity_changepassword)
public class ChangePasswordActivity extends BaseActivity {

    @ViewById
    Button btnOk;
    @ViewById
    TextView tvTitle;
    @ViewById
    EditText etOldPassword, etNewPassword1, etNewPassword2;

    /**
     * Filled in by checkAndChange before each request. getParams reads them when the request queue
     * asks for the parameters, so it sends the values from the latest click.
     */
    String oldPassword = "", newPassword1 = "", newPassword2 = "";


    /**
     * Button handler. Clicks reach checkAndChange only through onClickEffective of
     * DebouncedClickListener.
     */
    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
        @Override
        public void onClickEffective(View v) {
            checkAndChange();
        }
    };

    private void change() {
        // The progress dialog is shown before queuing. The success listener below dismisses it as
        // its first step.
        MyApp.getInstance().showProgressDialog(activity, "请稍后...");

        // The request is queued under this activity's TAG, on the application context's
        // RequestManager.
        RequestManager.getInstance(activity.getApplicationContext())
                .addToRequestQueueWithTag(getChangeRequest(), TAG);
    }

    /**
     * 密码修改成功的处理
     */
    final void changeSuccessed() {

        // Clears both the in-memory check number and the persisted "userToken", so the old session
        // values are gone before the user is asked to log in again.
        MyApp.getInstance().setChecknumber("");
        SharedPrefsHelper.putString(activity, "userToken", "");

        showChangeSuccessedDialog(activity);

    }

    /**
     * A new request object is built for every submit. Its listener and its parameter map both read
     * this activity's current fields.
     */
    private GsonRequest<BaseResultDomain> getChangeRequest() {
        return new GsonRequest<BaseResultDomain>(BaseResultDomain.class,
                new NonNullResponseListener<BaseResultDomain>() {
                    @Override
                    protected void onResponseMy(BaseResultDomain response) {
                        MyApp.getInstance().dismissProgressDialog();
                        LogUtil.debug(TAG, response.toString());
                        // Status "1" means success and "4" means the old password was wrong. Any
                        // other value, including an unexpected one, goes to
                        // StorefrontUtils.showOperationError.
                        if (response.getStatus().equals("1")) {
                            //修改成功
                            changeSuccessed();
                        } else if (response.getStatus().equals("4")) {
                            //原密码错误
                            showToast("原密码错误");
                        } else {
                            //其他错误
                            StorefrontUtils.showOperationError(response.getStatus());
                        }
                    }

                }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();

                params.put("method", "changepas");

                // Old and new passwords are sent under separate keys. The confirmation copy is not
                // sent, because it was already compared locally.
                params.put("svpassword", "" + oldPassword);
                params.put("newsvpassword", "" + newPassword1);

                // log the request without the passwords
                HashMap<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("svpassword");
                loggedParams.remove("newsvpassword");
                LogUtil.logError(TAG, loggedParams.toString());
                return params;
            }
        };
    }

    /**
     * True only when the first new-password entry is non-empty and both entries match exactly
     * after trimming. For example, "abc" and "abc" pass, while "abc" and "abd", or two empty
     * entries, fail.
     */
    private boolean newPasswordIsAvailable() {
        return StringUtil.isNotEmpty(newPassword1) && newPassword1.equals(newPassword2);
    }

    /**
     * 显示修改成功对话框
     *
     * @param activity 当前对应的Activity
     */
    public static void showChangeSuccessedDialog(final Activity activity) {
        // Static, so it needs only an Activity to run. On confirm it calls exitApp, starts
        // LoginActivityW_ and finishes the given activity, in that order.
        DialogHelper.showDialog(activity, "温馨提醒", "密码已修改，请重新登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exitApp();
                Intent intent = new Intent(activity, LoginActivityW_.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }


    /**
     * Trimming means leading and trailing spaces never count as part of a password. The checks run
     * in order and show at most one toast; the old password is checked first, and the request is
     * sent only when both checks pass.
     */
    public void checkAndChange() {
        oldPassword = etOldPassword.getText().toString().trim();
        newPassword1 = etNewPassword1.getText().toString().trim();
        newPassword2 = etNewPassword2.getText().toString().trim();

        if(StringUtil.isEmpty(oldPassword)){
            showToast(getResources().getString(R.string.vilidate_old_pas_error));
        }else if(!newPasswordIsAvailable()){
            showToast(getResources().getString(R.string.vilidate_new_pas_error));
        } else {
            change();
        }
    }

    /**
     * Runs only after the subclass has assigned tvTitle and btnOk, so both are usable here if the
     * layout contains them.
     */
    @AfterViews
    void init() {
        tvTitle.setText("修改密码");
        btnOk.setOnClickListener(onClickEffectiveListener);

        fortest();
    }

}
