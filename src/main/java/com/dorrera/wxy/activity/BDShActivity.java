/*
 * Lets a user bind a device serial number and a scanned code to a storefront, and set that
 * storefront's status. init reads bdType, the storefront and the status-name list from
 * MyApp.globalMap. It then fills the views at once, or first fetches the status names with a
 * "storemarks" request. refreshDataAndView wires the device and status spinners, whose listeners
 * keep spinnerSNSelected and spinnerShStatusSelected in step with the selection; the bind button
 * sends a "relevance" request and the status button a "train" request. onPause saves the three
 * shared values to preferences, and onCreate puts them back into globalMap on recreation, before
 * init reads them.
 */
package com.dorrera.wxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MipcaActivityCapture;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.Equipment;
import com.dorrera.wxy.domain.ShStatusResult;
import com.dorrera.wxy.domain.StatusNameSh;
import com.dorrera.wxy.domain.StorefrontData;
import com.dorrera.wxy.domain.base.BaseResultDomain;
import com.dorrera.wxy.ui.adapter.SpinnerSNAdapter;
import com.dorrera.wxy.ui.adapter.SpinnerShStatusAdapter;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StringUtil;
import com.dorrera.wxy.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 商户绑定
 */
@EActivity(R.layout.activity_bd_sh)
public class BDShActivity extends BaseActivity {
    /**
     * Request code for the scanner screen; onActivityResult only handles results that carry this
     * code.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    @ViewById
    TextView tvTitle, tvIOrderMerchantName, tvIOrderMerchantAddress, tvIOrderMerchantTelNum, tvM, tvSN,
            tvScan;
    @ViewById
    EditText etDescription, etDescriptionShStatus;
    @ViewById
    Button btnBd, btnOkShStatus;
    @ViewById
    LinearLayout llDeviceAndSN, llBD;
    @ViewById
    Spinner spinnerSN;
    /**
     * Stays null until refreshDataAndView finds a non-empty equipment list, which is why the bind
     * response checks it for null.
     */
    SpinnerSNAdapter spinnerSNAdapter;
    String rejectString = "";
    /**
     * -1 means no device row is selected; a successful bind removes a spinner row only when this
     * is 0 or more.
     */
    int spinnerSNSelected = -1;

    StorefrontData storefrontData;
    List<Equipment> mainEquipmentList = new ArrayList<>();
    List<StatusNameSh> statusNameShList = new ArrayList<>();
    /**
     * Read from globalMap in init; the status response compares it with "1" to decide whether the
     * caller gets RESULT_OK.
     */
    String bdType = "";
    @ViewById
    Spinner spinnerShStatus;
    SpinnerShStatusAdapter spinnerShStatusAdapter;
    /**
     * Starts at 0, so until the status spinner reports a selection, the status checks and the
     * "train" request use the first status in statusNameShList.
     */
    int spinnerShStatusSelected;

    /**
     * One listener serves the scan, bind and status buttons and tells them apart by view id.
     */
    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
        @Override
        public void onClickEffective(View v) {
            switch (v.getId()) {
                case R.id.tvScan:
                    Intent intent = new Intent();
                    intent.setClass(activity, MipcaActivityCapture.class);
                    // If the scanner activity is already in the task, CLEAR_TOP closes the
                    // activities above it instead of stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                    break;
                case R.id.btnBd:
                    // The bind request is queued under this activity's TAG, and its parameters are
                    // read from the views only when the queue calls getParams.
                    RequestManager.getInstance(activity.getApplicationContext())
                            .addToRequestQueueWithTag(getBtnBdOnClickRequest(), TAG);
                    break;
                case R.id.btnOkShStatus:
                    // The status request is sent only when the status list has come in and
                    // isOkShStatus passes. Otherwise the user is told what is missing.
                    if (StringUtil.isEmpty(statusNameShList)) {
                        showToast("暂无可选的商户状态");
                    } else if (isOkShStatus()) {
                        RequestManager.getInstance(activity.getApplicationContext())
                                .addToRequestQueueWithTag(getBtnOkShStatusOnClickRequest(), TAG);
                    } else {
                        showToast("请输入备注信息");

                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * A remark is required when the owner or the shop name changes.
     */
    final boolean isOkShStatus() {
        // Only an empty remark can fail this check; when text is present, the selected status is
        // not looked at.
        if (StringUtil.isEmpty(etDescriptionShStatus.getText().toString())) {
            String statusTemp = statusNameShList.get(spinnerShStatusSelected).getName();
            if (statusTemp.equals("换老板") || statusTemp.equals("换店名")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The bind response is read by status code: "1" means success, "4" means the code is already
     * bound, and any other code is handed to StorefrontUtils.showOperationError.
     */
    final GsonRequest<BaseResultDomain> getBtnBdOnClickRequest() {
        return new GsonRequest<BaseResultDomain>(BaseResultDomain.class, new NonNullResponseListener<BaseResultDomain>() {

            @Override
            protected void onResponseMy(BaseResultDomain response) {
                MyApp.getInstance().dismissProgressDialog();
                LogUtil.debug(TAG, response.toString());
                if (response.getStatus().equals("1")) {
                    LogUtil.debug(TAG, response.toString());
                    showToast("操作成功");
                    // The caller gets 1001 after a successful bind, unless the last device is
                    // gone, in which case this is replaced by RESULT_OK below.
                    setResult(1001);
                    tvM.setText("");
                    etDescription.setText("");
                    tvSN.setText("");
                    if (spinnerSNAdapter != null && spinnerSNSelected != -1) {
                        // Drops the bound device from the spinner and rebuilds both spinners from
                        // the current storefront data.
                        spinnerSNAdapter.removeData(spinnerSNSelected);
                        refreshDataAndView();
                    }
                    // Once no device rows are left (or there never was an adapter), the screen
                    // closes with RESULT_OK.
                    if (spinnerSNAdapter == null || spinnerSNAdapter.getmDatas() == null || spinnerSNAdapter.getmDatas().size() <= 0) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (response.getStatus().equals("4")) {
                    showToast("此二维码已被绑定，操作失败");
                } else {
                    StorefrontUtils.showOperationError(response.getStatus());
                }


            }
        },

                RequestManager.getInstance(MyApp.getInstance().getApplicationContext())
                        .getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams() {
                // The "" + prefix turns every value into a String, so a null getter result is sent
                // as the text "null".
                HashMap<String, String> map = StorefrontUtils.buildCommonParams();
                map.put("method", "relevance");
                map.put("platformId", "" + storefrontData.getPlatformId());
                map.put("DianpingID", "" + storefrontData.getDianpingID());
                map.put("ShopID", "" + storefrontData.getShopID());
                map.put("storefrontId", "" + storefrontData.getId());
                map.put("sn", "" + tvSN.getText().toString().trim());
                map.put("remarks", "" + etDescription.getText().toString().trim());
                // repairs_mid carries whatever the QR scan put into tvM, so an empty string is
                // sent when nothing has been scanned.
                map.put("repairs_mid", "" + tvM.getText().toString().trim());

                LogUtil.logError(TAG, map.toString());
                return map;
            }

        };
    }

    /**
     * Builds the status update; every field it reads from statusNameShList uses the index current
     * at send time and again when the response arrives.
     */
    final GsonRequest<BaseResultDomain> getBtnOkShStatusOnClickRequest() {
        return new GsonRequest<BaseResultDomain>(BaseResultDomain.class, new NonNullResponseListener<BaseResultDomain>() {

            @Override
            protected void onResponseMy(BaseResultDomain response) {
                MyApp.getInstance().dismissProgressDialog();
                LogUtil.debug(TAG, response.toString());
                if (response.getStatus().equals("1")) {
                    LogUtil.debug(TAG, response.toString());
                    showToast("操作成功");
                    // Keeps the in-memory storefront in step with the status the server just
                    // accepted, and that storefront is saved to preferences in onPause.
                    storefrontData.setStorefront_status_name("" + statusNameShList.get(spinnerShStatusSelected).getName());
                    setResult(1001);

                    // RESULT_OK replaces 1001 only when the new status name is not "未培训" and
                    // bdType is "1"; in every other case the caller sees 1001.
                    if (!"未培训".equals(statusNameShList.get(spinnerShStatusSelected).getName())) {
                        if ("1".equals(bdType)) {
                            setResult(RESULT_OK);
                            storefrontData.setStorefront_status_name("" + statusNameShList.get(spinnerShStatusSelected).getName());
                        }
                    }
                    // statustype "1" reveals the bind section, "2" closes the screen, and any
                    // other value leaves the screen as it is.
                    if ("1".equals(statusNameShList.get(spinnerShStatusSelected).getStatustype())) {
                        llBD.setVisibility(View.VISIBLE);
                    } else if ("2".equals(statusNameShList.get(spinnerShStatusSelected).getStatustype())) {
                        finish();
                    }

                } else {
                    StorefrontUtils.showOperationError(response.getStatus());
                }


            }
        },

                RequestManager.getInstance(MyApp.getInstance().getApplicationContext())
                        .getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> map = StorefrontUtils.buildCommonParams();
                map.put("method", "train");
                map.put("storefrontId", "" + storefrontData.getId());
                map.put("comment", "" + etDescriptionShStatus.getText().toString().trim());
                map.put("status", "" + statusNameShList.get(spinnerShStatusSelected).getStatus());
                map.put("storefront_status_name", "" + statusNameShList.get(spinnerShStatusSelected).getName());

                LogUtil.logError(TAG, map.toString());
                return map;
            }

        };
    }

    /**
     * Shows the no-device toast on the press only; returning false lets the touch continue to the
     * view's own handling.
     */
    View.OnTouchListener llDeviceAndSNOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showToast("没有可绑定的设备");
            }
            return false;
        }
    };

    private void initData() {
        initDataFromServer();
    }

    /**
     * 初始化数据
     */
    private void initDataFromServer() {
        // If both the storefront and the status list came through globalMap, the views are filled
        // now; with only a storefront, the list is fetched first; with no storefront, nothing is
        // filled.
        if (storefrontData != null && StringUtil.isNotEmpty(statusNameShList)) {
            LogUtil.debug(TAG, storefrontData.toString());
            refreshDataAndView();
        } else if (storefrontData != null) {
            // Opened from a storefront row: the status names come with the merchant's status
            // history, and the views are filled once they are in.
            RequestManager.getInstance(activity.getApplicationContext())
                    .addToRequestQueueWithTag(getStatusNamesRequest(), TAG);
        }
    }

    /**
     * The response replaces statusNameShList outright; when the new list is empty, the views stay
     * unfilled.
     */
    final GsonRequest<ShStatusResult> getStatusNamesRequest() {
        return new GsonRequest<ShStatusResult>(ShStatusResult.class, new NonNullResponseListener<ShStatusResult>() {

            @Override
            protected void onResponseMy(ShStatusResult response) {
                statusNameShList = response.getStorefront_status();
                if (StringUtil.isNotEmpty(statusNameShList)) {
                    refreshDataAndView();
                }
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> map = StorefrontUtils.buildCommonParams();
                map.put("method", "storemarks");
                map.put("storefrontId", "" + storefrontData.getId());
                return map;
            }
        };
    }

    private void initListener() {
        btnOkShStatus.setOnClickListener(onClickEffectiveListener);
        btnBd.setOnClickListener(onClickEffectiveListener);
        tvScan.setOnClickListener(onClickEffectiveListener);
        etDescription.setOnTouchListener(ViewUtils.touchListener);
        etDescriptionShStatus.setOnTouchListener(ViewUtils.touchListener);
    }

    private void initView() {
        tvTitle.setText("商户绑定");
    }

    /**
     * Requires storefrontData to be non-null; every caller reaches this only after a storefront
     * was loaded.
     */
    final void refreshDataAndView() {
        tvIOrderMerchantName.setText(StorefrontUtils.getStorefrontName(storefrontData));
        tvIOrderMerchantAddress.setText(StringUtil.nullToEmpty(StorefrontUtils.buildAddress(storefrontData)));
        tvIOrderMerchantTelNum.setText(StringUtil.nullToEmpty(storefrontData.getSfphone()));

        // With no equipment, the device spinner gets no adapter, and touching it or its row shows
        // the no-device toast instead.
        if (storefrontData.getEquipment() == null || storefrontData.getEquipment().size() <= 0) {
            spinnerSN.setOnTouchListener(llDeviceAndSNOnTouchListener);
            llDeviceAndSN.setOnTouchListener(llDeviceAndSNOnTouchListener);
        } else {
            mainEquipmentList = storefrontData.getEquipment();
            if (StringUtil.isNotEmpty(mainEquipmentList)) {

                // The device row is made visible only here, so it appears only for a storefront
                // that has equipment.
                llDeviceAndSN.setVisibility(View.VISIBLE);
                spinnerSNAdapter = new SpinnerSNAdapter(activity, mainEquipmentList,
                        R.layout.item_spinner);
                spinnerSN.setAdapter(spinnerSNAdapter);
                spinnerSN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // The selected device's SN goes into tvSN, which the bind request sends as
                        // "sn"; for example, picking row 2 sets spinnerSNSelected to 2 and tvSN to
                        // that device's SN.
                        spinnerSNSelected = position;
                        tvSN.setText((mainEquipmentList.get(position).getSn()));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        spinnerSNSelected = -1;
                        tvSN.setText("");
                    }
                });
            }

        }

        // The status spinner is set up only when there are names to show; otherwise btnOkShStatus
        // just shows a toast.
        if (statusNameShList != null && statusNameShList.size() > 0) {
            spinnerShStatus = (Spinner) findViewById(R.id.spinnerShStatus);
            spinnerShStatusAdapter = new SpinnerShStatusAdapter(activity, statusNameShList,
                    R.layout.item_spinner);
            spinnerShStatus.setAdapter(spinnerShStatusAdapter);
            spinnerShStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    spinnerShStatusSelected = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @AfterViews
    void init() {
        try {
            // If a cast fails, the exception is printed and the assignments after it are skipped,
            // so those fields keep their earlier values.
            bdType = (String) MyApp.globalMap.get("KEY_BDTYPE");
            storefrontData = (StorefrontData) MyApp.globalMap.get("KEY_STOREFRONTDATA");
            statusNameShList = (List<StatusNameSh>) MyApp.globalMap.get("KEY_STOREFRONT_STATUS_NAME");
            LogUtil.debug(TAG, "statusNameShList::" + statusNameShList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initData();
        initListener();
        fortest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            LogUtil.debug(TAG, requestCode + data.toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // The scanner returns its text under the "result" extra;
                // StorefrontUtils.parseQrCode turns it into the value shown in tvM.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");

                    tvM.setText(StorefrontUtils.parseQrCode(scanResult));
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, restore the shared state from preferences
        if (savedInstanceState != null) {
            MyApp.globalMap.put("KEY_BDTYPE", SharedPrefsHelper.getString(activity, "KEY_BDTYPE"));
            MyApp.globalMap.put("KEY_STOREFRONTDATA", SharedPrefsHelper.getObject(activity, "KEY_STOREFRONTDATA"));
            MyApp.globalMap.put("KEY_STOREFRONT_STATUS_NAME", SharedPrefsHelper.getObject(activity, "KEY_STOREFRONT_STATUS_NAME"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Saves the three values that onCreate restores into globalMap, so a recreated screen finds
     * the same storefront and status list.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPrefsHelper.putString(activity, "KEY_BDTYPE", bdType);
        SharedPrefsHelper.putObject(activity, "KEY_STOREFRONTDATA", storefrontData);
        SharedPrefsHelper.putObject(activity, "KEY_STOREFRONT_STATUS_NAME", statusNameShList);
    }


}
