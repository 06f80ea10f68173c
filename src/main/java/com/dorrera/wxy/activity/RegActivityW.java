/*
 * Drives a phone-number sign-up screen. Once the views are bound, it wires the click and spinner
 * listeners and then fetches two platform lists. It counts their responses so the progress dialog
 * closes only after both have arrived. The platform spinner decides which cached list fills
 * parentNameList and the name strings behind the company spinner, and both spinners store their
 * positions plus one. Requesting a code puts a locally generated code into a confirm dialog. The
 * register button runs checkAndReg's chained checks before queuing a request whose parameters are
 * read from the views in getParams.
 */
package com.dorrera.wxy.activity;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.RegParentNameM;
import com.dorrera.wxy.domain.RegResult;
import com.dorrera.wxy.ui.DialogHelper;
import com.dorrera.wxy.util.CodeGenerator;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(2130968590)
public class RegActivityW extends BaseActivity {
    /**
     * 标记, 用于输出日志
     */
    static final String TAG = RegActivityW.class.getSimpleName();
    /**
     * Trimmed phone number, re-read from etMobileNum before each call to userNameIsAvailable,
     * which validates this field rather than the view.
     */
    String userName;
    /**
     * Assigned in checkAndReg only after the two password fields match; the register request reads
     * etPwd again instead of this field.
     */
    String pwd;
    @ViewById
    TextView tvTitle;
    @ViewById
    EditText etMobileNum, etPwd, etPwd2, etName, etYanzhengCode;

    @ViewById
    Button btnReg;

    @ViewById
    Spinner spinnerPt, spinnerCompanyName;
    /**
     * ptspinner当前被选中的
     */
    int spinnerPtSelected = 0;
    /**
     * ptspinner当前被中的公司
     */
    int spinnerCompanyNameSelected = 0;

    /**
     * 是否同意使用协议
     */
    boolean isAgreeBxxx = false;


    @ViewById
    ImageView ivAgreeBxxx;
    /**
     * 用于验证码的变量
     */
    String yanzhengCode = "";
    /**
     * Compared against yanzhengCode. It is set to the generated code when a code is requested,
     * then overwritten with the typed value in checkAndReg.
     */
    String yanzhengCodeUserInput = "";
    @ViewById
    TextView btnGetYanzhengCode, tvBxxx;

    /**
     * Backs spinnerCompanyNameAdapter by reference, so every refill clears and adds in place and
     * then calls notifyDataSetChanged; replacing the list would leave the adapter showing the old
     * one.
     */
    List<String> nameList = new ArrayList<>(50);
    /**
     * Records for the currently chosen platform, index-aligned with nameList; the register request
     * reads the selected entry's user name from here.
     */
    List<RegParentNameM> parentNameList = new ArrayList<>(50);
    /**
     * Cache of the class "1" platform response, copied into parentNameList when platform position
     * 0 is selected.
     */
    List<RegParentNameM> parentNameListM = new ArrayList<>();
    /**
     * Cache of the class "2" platform response, copied into parentNameList when platform position
     * 1 is selected.
     */
    List<RegParentNameM> parentNameListS = new ArrayList<>(50);
    ArrayAdapter<String> spinnerCompanyNameAdapter;
    /**
     * 已返回的平台列表数, 两个都返回后关闭进度框
     */
    int platformListsLoaded = 0;

    /**
     * initView creates spinnerCompanyNameAdapter, which the list responses started by initData
     * later notify.
     */
    @AfterViews
    void init() {
        initView();
        initData();
        fortest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The phone number must pass validation before any code is generated; otherwise only a toast
     * is shown.
     */
    final void checkAndGetYanzhengCode() {
        userName = etMobileNum.getText().toString().trim();
        if (!userNameIsAvailable()) {
            showToast(getResources().getString(2131230755));
        } else {
            getYanzhengCodeAndShowAlert();
        }
    }

    /**
     * 注册请求
     */
    private GsonRequest<RegResult> getRegResultRequest() {
        // Dismisses the progress dialog before checking the status, so it closes for every status.
        // Only "1" finishes the activity, and a status other than "0", "1" or "2" shows nothing.
        return new GsonRequest<RegResult>(RegResult.class, new NonNullResponseListener<RegResult>() {
            @Override
            protected void onResponseMy(RegResult result) {
                MyApp.getInstance().dismissProgressDialog();
                if (result.getStatus().equals("1")) {
                    showToast("注册成功");
                    finish();
                } else if (result.getStatus().equals("0")) {
                    showToast("注册失败");
                } else if (result.getStatus().equals("2")) {
                    showToast("账号已存在");
                }
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams()
            {
                HashMap<String, String> paramsReg = new HashMap<String, String>();
                paramsReg.put("method", "register");
                paramsReg.put("svusername", etMobileNum.getText().toString().trim());
                paramsReg.put("svpassword", etPwd.getText().toString().trim());
				paramsReg.put("TrueName", etName.getText().toString().trim());

                // spinnerPtSelected 2 (platform position 1) sends the entry as platformId, and 1
                // sends it as superior. With company position 3, spinnerCompanyNameSelected is 4,
                // so get(3) is read. At 0, before any platform pick, neither key is added.
                if (spinnerPtSelected == 2) {//收银
                    paramsReg.put("platformId", parentNameList.get(spinnerCompanyNameSelected -1).getUserName());

                } else if (spinnerPtSelected == 1) {//美微
                    paramsReg.put("superior", parentNameList.get(spinnerCompanyNameSelected -1).getUserName());

                }
                // 日志中不输出密码
                HashMap<String, String> loggedParams = new HashMap<String, String>(paramsReg);
                loggedParams.put("svpassword", "***");
                LogUtil.debug(TAG, loggedParams.toString());
                return paramsReg;
            }
        };
    }

    /**
     * Requests the class "1" platform list. It caches the list in parentNameListM and also appends
     * it to the current parentNameList and nameList, so the company spinner can show these names
     * without a platform pick.
     */
    private GsonRequest<RegParentNameM[]> getSsptMeiwei() {
        return new GsonRequest<RegParentNameM[]>(RegParentNameM[].class, new NonNullResponseListener<RegParentNameM[]>() {
            @Override
            public void onResponseMy(RegParentNameM[] response) {
                for (int i = 0; i < response.length; i++) {
                    LogUtil.debug(TAG, response[i].toString());
                    RegParentNameM regParentNameM = response[i];
                    parentNameListM.add(regParentNameM);
                }

                parentNameList.addAll(parentNameListM);
                for (int i = 0; i < parentNameList.size(); i++) {
                    nameList.add(parentNameList.get(i).getTrueName());
                }
                spinnerCompanyNameAdapter.notifyDataSetChanged();

                // Either of the two list responses may arrive last, so each increments the shared
                // counter, and only the one that reaches 2 closes the dialog.
                if (++platformListsLoaded == 2) {
                    MyApp.getInstance().dismissProgressDialog();
                }
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams()
            {
                HashMap<String, String> paramsReg = new HashMap<String, String>();
                paramsReg.put("method", "platformId");
                paramsReg.put("class", "1");
                LogUtil.debug(TAG, paramsReg.toString());
                return paramsReg;
            }
        };

    }

    /**
     * Requests the class "2" platform list, which is only cached here; it reaches the company
     * spinner when platform position 1 is selected.
     */
    private GsonRequest<RegParentNameM[]> getSsptShouyin() {
        return new GsonRequest<RegParentNameM[]>(RegParentNameM[].class, new NonNullResponseListener<RegParentNameM[]>() {

            @Override
            public void onResponseMy(RegParentNameM[] response) {
                LogUtil.debug(TAG, "tag++++");
                LogUtil.debug(TAG, "parentNameListS:"+parentNameListS);
                LogUtil.debug(TAG, "etName:"+etName);
                for (int i = 0; i < response.length; i++) {
                    RegParentNameM regParentNameM = response[i];
                    parentNameListS.add(regParentNameM);

                }

                // Same counter as the class "1" response, so whichever response is second
                // dismisses the progress dialog.
                if (++platformListsLoaded == 2) {
                    MyApp.getInstance().dismissProgressDialog();
                }
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams()
            {
                HashMap<String, String> paramsReg = new HashMap<String, String>();
                paramsReg.put("method", "platformId");
                paramsReg.put("class", "2");
                LogUtil.debug(TAG, paramsReg.toString());
                return paramsReg;
            }
        };
    }

    /**
     * Reads this app's versionName through PackageManager; NameNotFoundException from
     * getPackageInfo is passed to the caller.
     */
    private String getVersionName() throws PackageManager.NameNotFoundException {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                0);
        String version = packInfo.versionName;
        return version;
    }

    private void getYanzhengCodeAndShowAlert() {
        // Sets the expected code and copies it into the user-input field, so
        // yanzhengCodeIsAvailable is already true when the dialog's button is pressed.
        yanzhengCode = CodeGenerator.getInstance().generateCode();
        yanzhengCodeUserInput = yanzhengCode;
        DialogHelper.showConfirmDialog(this, getResources().getString(
                2131230750), yanzhengCode, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (yanzhengCodeIsAvailable()) {
                    // Fills the code field for the user, but checkAndReg re-reads that field, so
                    // an edit made afterwards is what gets checked.
                    etYanzhengCode.setText(yanzhengCode);
                    ViewUtils.hideKeyboard(RegActivityW.this);
                }
            }
        });
    }

    private void initData() {
        // Shown before both requests are queued and dismissed only by the second list response.
        MyApp.getInstance().showProgressDialog(activity, "请稍后...");

        GsonRequest<RegParentNameM[]> ssptMeiweiReq = getSsptMeiwei();
        GsonRequest<RegParentNameM[]> ssptShouyinReq = getSsptShouyin();

        // Both requests share TAG, so they can be handled as a group by that tag in
        // RequestManager.
        RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueueWithTag(ssptMeiweiReq, TAG);
        RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueueWithTag(ssptShouyinReq, TAG);

    }

    private void initView() {
        tvTitle.setText("注册");
		tvBxxx.setOnClickListener(onClickEffectiveListener);
        ivAgreeBxxx.setOnClickListener(onClickEffectiveListener);
        btnGetYanzhengCode.setOnClickListener(onClickEffectiveListener);
        btnReg.setOnClickListener(onClickEffectiveListener);

        spinnerPt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Stored one-based: position 0 becomes 1, which uses parentNameListM, and position
                // 1 becomes 2, which uses parentNameListS.
                spinnerPtSelected = position + 1;
                // Resets to the first company (one-based), because the old position may not exist
                // in the newly loaded list.
                spinnerCompanyNameSelected = 1;
                parentNameList.clear();
                nameList.clear();
                if (spinnerPtSelected == 1) {
                        parentNameList.addAll(parentNameListM);

                } else if (spinnerPtSelected == 2) {
                        parentNameList.addAll(parentNameListS);
                }
                for (int i = 0; i < parentNameList.size(); i++) {

                    nameList.add(parentNameList.get(i).getTrueName());

                }
                spinnerCompanyNameAdapter.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Wraps nameList itself, so later in-place changes plus notifyDataSetChanged update the
        // dropdown.
        spinnerCompanyNameAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, nameList);

        spinnerCompanyNameAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCompanyName.setAdapter(spinnerCompanyNameAdapter);

        spinnerCompanyName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Stored plus one because the register request subtracts one; position 0 is stored
                // as 1 and read back as get(0).
                spinnerCompanyNameSelected = position + 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * 校验用户名
     */
    private boolean userNameIsAvailable() {
        // Accepts exactly what StorefrontUtils.isPhoneNumber accepts for the trimmed userName.
        return StorefrontUtils.isPhoneNumber(userName);

    }

    final boolean yanzhengCodeIsAvailable() {
        // Before any code has been requested, yanzhengCode is empty, so this returns false even
        // when the field is blank.
        return !yanzhengCode.isEmpty() && yanzhengCodeUserInput.equals(yanzhengCode);

    }

    /**
     * One debounced listener is shared by four views and dispatches on the clicked view's id.
     */
    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
        @Override
        public void onClickEffective(View view) {
            switch (view.getId()) {
                case R.id.btn_get_yanzhengcode:
                    checkAndGetYanzhengCode();
                    break;

                case R.id.iv_agree_bxxx:
                    // Each tap flips the agreement flag and swaps the checkbox image to match the
                    // new state.
                    if (isAgreeBxxx) {
                        isAgreeBxxx = !isAgreeBxxx;
                        ivAgreeBxxx.setImageResource(2130837648);
                    } else {
                        isAgreeBxxx = !isAgreeBxxx;
                        ivAgreeBxxx.setImageResource(2130837653);
                    }
                    break;

                case R.id.tv_bxxx:
                    showToast("示例协议");
                    break;

                case R.id.btn_reg:
                    checkAndReg();
                    break;
            }
        }
    };

    /**
     * 检查表单, 通过后发起注册
     */
    public void checkAndReg() {
        // The checks run in this order and stop at the first failure, each with its own toast:
        // agreement, phone number, matching passwords, length, code, then company list.
        if (!isAgreeBxxx) {
            showToast(getResources().getString(2131230765));
        } else {
            userName = etMobileNum.getText().toString().trim();
            if (!userNameIsAvailable()) {
                showToast(getResources().getString(2131230755));
            } else {
                if (!etPwd.getText().toString().trim()
                        .equals(etPwd2.getText().toString().trim())) {
                    showToast(getResources().getString(2131230762));
                } else {
                    pwd = etPwd.getText().toString().trim();
                    yanzhengCodeUserInput = etYanzhengCode.getText().toString().trim();
                    // A password of "abc12" (length 5) is rejected; "abc123" passes. The check is
                    // on the trimmed value.
                    if (pwd.length() < 6) {
                        showToast(getResources().getString(2131230756));
                    } else if (!yanzhengCodeIsAvailable()) {
                        showToast(getResources().getString(2131230751));
                    } else if (parentNameList.isEmpty()) {
                        showToast("请选择所属公司");
                    } else {
                        // The dialog stays up until the register response listener dismisses it.
                        MyApp.getInstance().showProgressDialog(activity, "请稍后...");
                        reg();
                    }
                }
            }
        }
    }

    public void reg() {
        // Builds a new request on each call, so getParams reads the field values at the time the
        // request is sent.
        RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueueWithTag(getRegResultRequest(), TAG);

    }
}
