/*
 * Binds a scanned device code (the "M" value) and/or a serial number picked from a spinner, plus a
 * remark, to one storefront, and shows the storefront's binding history. The storefront and a
 * binding type come from MyApp.globalMap; onPause copies them to shared preferences and onCreate
 * puts them back in the map when the activity is rebuilt, so that init can read them again. init
 * loads the storefront's unbound devices and history with a "stoequipment" request, and
 * refreshDataAndView renders the result. Each successful "relevance" submit adds a local history
 * entry, removes the device from the spinner, and finishes the activity once no device is left.
 */
package com.dorrera.wxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MipcaActivityCapture;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.ShBDDeviceHistoryItem;
import com.dorrera.wxy.domain.ShBDDeviceResult;
import com.dorrera.wxy.domain.StorefrontData;
import com.dorrera.wxy.domain.base.BaseResultDomain;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.adapter.ShBDDeviceHistoryAdapter;
import com.dorrera.wxy.ui.adapter.SpinnerSN2Adapter;
import com.dorrera.wxy.ui.xlistview.XListView;
import com.dorrera.wxy.util.DateUtils;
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

@EActivity(R.layout.activity_bd_device)
public class BDDeviceActivity extends BaseActivity {
    /**
     * Request code for the QR scanner; onActivityResult only reacts to results carrying it.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    @ViewById
    Spinner spinnerSN;
    @ViewById
    TextView tvM;
    @ViewById
    EditText etDescription;
    @ViewById
    TextView tvScan;
    @ViewById
    Button btnBd;
    @ViewById
    TextView tvTitle, tvSN;
    /**
     * llBD is hidden in init when the binding type is "3" or "4"; llDeviceAndSN hosts the SN
     * spinner and shows a toast on touch when there is nothing to bind.
     */
    @ViewById
    LinearLayout llNoData, llBD, llList, llDeviceAndSN;

    @ViewById
    TextView tvMerchantStatusOld, tvIOrderMerchantName, tvIOrderMerchantAddress, tvIOrderMerchantTelNum;
    @ViewById
    XListView xListView;

    /* ########################################业务数据################################### */
    ShBDDeviceResult shBDDeviceResult = new ShBDDeviceResult();
    /**
     * Backed by shBDDeviceHistoryItems; the same history is also drawn row by row into llList.
     */
    ShBDDeviceHistoryAdapter shBDDeviceHistoryAdapter;
    /**
     * Stays null until refreshDataAndView finds unbound devices; the success handler checks it for
     * null before using it.
     */
    SpinnerSN2Adapter spinnerSNAdapter;
    /**
     * Supplies the ids for both requests and the header texts; it is saved in onPause, and its
     * sums count is rewritten after each successful bind.
     */
    StorefrontData storefrontData;
    /**
     * Index of the current spinner entry, or -1 when nothing is selected; a local history entry is
     * recorded only when it is not -1.
     */
    int spinnerSNSelected = -1;
    /**
     * Points at the wbdatas list of the current result and is what the spinner listener reads the
     * SN from by position.
     */
    List<ShBDDeviceHistoryItem> mainEquipmentList = new ArrayList<ShBDDeviceHistoryItem>();
    /**
     * Binding type from the launching screen; "3" or "4" hides the binding controls.
     */
    private String bdType = "";

    /* ########################################业务数据################################### */

    @AfterViews
    void init() {

        // A missing or wrongly typed map entry throws here and is only logged; init still
        // continues, and getDataFromServer then skips the request because storefrontData stays
        // null.
        try {

            bdType = (String) MyApp.globalMap.get("KEY_BDTYPE");
            storefrontData = (StorefrontData) MyApp.globalMap.get("KEY_STOREFRONTDATA");

            String storefront_status_name = storefrontData.getStorefront_status_name();
            if (storefront_status_name.equals("")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run first so that the history adapter exists before any response calls
        // refreshDataAndView; initListener then starts the button disabled.
        initView();

        initData();

        initListener();

        // For types "3" and "4" the page only shows storefront info and history.
        if ("3".equals(bdType) || "4".equals(bdType)) {
            llBD.setVisibility(View.GONE);
        }


        fortest();
    }

    /**
     * The button is enabled here directly because tvM.setText does not fire the remark watcher,
     * which is attached only to etDescription.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            LogUtil.debug(TAG, requestCode + data.toString());
        }

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");

                    // The scanner returns the raw QR text under "result";
                    // StorefrontUtils.parseQrCode turns it into the M code that is shown and later
                    // sent as repairs_mid.
                    tvM.setText(StorefrontUtils.parseQrCode(scanResult));
                    btnBd.setEnabled(true);
                    btnBd.setText("绑 定");
                }
                break;
        }
    }

    /**
     * Only starts the storefront fetch; the views are filled when the response arrives.
     */
    private void initData() {
        getDataFromServer();

    }

    private void initListener() {
        // Stays disabled until a scan delivers an M code or the remark watcher enables it.
        btnBd.setEnabled(false);
        btnBd.setOnClickListener(onClickEffectiveListener);
        tvScan.setOnClickListener(onClickEffectiveListener);
        etDescription.setOnTouchListener(ViewUtils.touchListener);
        // 根据 SN、备注和 M 码的输入情况切换按钮状态
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            // Re-evaluated only when the remark changes. With no SN, the button is enabled only if
            // an M code exists. With an SN, a remark and no M code, it becomes "提 交" (submit
            // without binding); with an SN and an M code it is "绑 定"; with an SN but neither a
            // remark nor an M code it is disabled. Example: SN "A1", remark "x", M empty gives an
            // enabled "提 交".
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (tvSN.getText().toString().trim().length() == 0) {
                    if (tvM.getText().toString().trim().length() > 0) {
                        btnBd.setEnabled(true);
                        btnBd.setText("绑 定");
                    } else {
                        btnBd.setEnabled(false);
                        btnBd.setText("绑 定");
                    }
                } else if (text.toString().trim().length() > 0 && tvM.getText().toString().trim().length() == 0) {
                    btnBd.setEnabled(true);
                    btnBd.setText("提 交");
                } else if (tvM.getText().toString().trim().length() > 0) {
                    btnBd.setEnabled(true);
                    btnBd.setText("绑 定");
                } else {
                    btnBd.setEnabled(false);
                    btnBd.setText("绑 定");
                }
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
    }

    /**
     * Shared by the scan link and the bind button, dispatching on the view id.
     */
    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {

        @Override
        public void onClickEffective(View v) {
            switch (v.getId()) {


                case R.id.tv_scan:


                    Intent intent = new Intent();
                    intent.setClass(activity, MipcaActivityCapture.class);
                    // The scan result comes back through onActivityResult under
                    // SCANNIN_GREQUEST_CODE.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                    break;

                case R.id.btn_bd:

                    // The request is refused only when SN, remark and M are all empty; any single
                    // non-empty field is enough. For example, a remark alone is sent with type
                    // "2".
                    if (("" + tvSN.getText().toString().trim()).equals("")) {
                        if (("" + etDescription.getText().toString().trim()).equals("")) {
                            if (("" + tvM.getText().toString().trim()).equals("")) {
                                showToast("请确保M、SN、备注不都为空");
                                return;
                            }
                        }
                    }
                    // Tagged with TAG like the fetch request, so both belong to the same queue
                    // tag.
                    RequestManager.getInstance(activity.getApplicationContext()).addToRequestQueueWithTag(getBtnBdOnClickRequest(), TAG);
                    break;
            }
        }
    };

    /**
     * Builds the "relevance" submit. getParams reads the form views when the request is sent, not
     * when it is built. Status "1" means success, "4" means the QR code is already bound, and any
     * other status goes to StorefrontUtils.showOperationError.
     */
    final GsonRequest<BaseResultDomain> getBtnBdOnClickRequest() {
        GsonRequest<BaseResultDomain> gsonRequest = new GsonRequest<BaseResultDomain>(BaseResultDomain.class,

                new NonNullResponseListener<BaseResultDomain>() {
                    @Override
                    protected void onResponseMy(BaseResultDomain baseResultDomain) {
                        MyApp.getInstance().dismissProgressDialog();
                        LogUtil.debug(TAG, baseResultDomain.toString());
                        String status = baseResultDomain.getStatus();

                        if (status.equals("1")) {
                            LogUtil.debug(TAG, baseResultDomain.toString());

                            showToast("操作成功");
                            // Result 1001 tells the caller that something changed; it is replaced
                            // by RESULT_OK below if the last device was just bound.
                            setResult(1001);
                            //删除cache中的item
                            if (spinnerSNAdapter != null && spinnerSNSelected != -1) {

                                // Mirrors what was just sent so that the history updates without a
                                // refetch: addtime is the current epoch milliseconds as text, and
                                // statusType follows the same rule as the type parameter, "2"
                                // without an M code and "1" with one.
                                ShBDDeviceHistoryItem e = new ShBDDeviceHistoryItem();
                                e.setAddtime("" + System.currentTimeMillis());
                                e.setRepairs_mid(tvM.getText().toString());
                                e.setRemarks(etDescription.getText().toString());
                                e.setSn(tvSN.getText().toString());
                                e.setSname(spinnerSNAdapter.getmDatas().get(spinnerSNSelected).getSname());

                                if (tvM.getText().toString().trim().length() == 0) {
                                    e.setStatusType("2");
                                } else {
                                    e.setStatusType("1");
                                }

                                if (shBDDeviceResult.getBddatas() == null) {
                                    shBDDeviceResult.setBddatas(new ArrayList<ShBDDeviceHistoryItem>());
                                }

                                // Inserted at index 0, so the newest entry is drawn first.
                                shBDDeviceResult.getBddatas().add(0, e);


                                // Removes the bound device so it cannot be chosen again.
                                spinnerSNAdapter.removeData(spinnerSNSelected);

                            }

                            // tvM is cleared before etDescription, so the watcher fired by
                            // clearing the remark sees an SN but no remark and no M code, and
                            // disables the button.
                            tvM.setText("");
                            etDescription.setText("");
                            tvSN.setText("");

                            // When no device remains, the activity returns RESULT_OK and finishes;
                            // otherwise the storefront's sums becomes the remaining count, e.g. 3
                            // devices with one bound gives "2".
                            if (spinnerSNAdapter == null || spinnerSNAdapter.getmDatas() == null || spinnerSNAdapter.getmDatas().size() <= 0) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                storefrontData.setSums(spinnerSNAdapter.getmDatas().size() + "");
                            }

                            // Redraws the header, spinner and history from shBDDeviceResult, which
                            // now includes the new entry.
                            refreshDataAndView();


                        } else if (status.equals("4")) {
                            showToast("此二维码已被绑定，操作失败");
                        } else {
                            StorefrontUtils.showOperationError(status);

                        }
                    }
                },

                RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()
        ) {
            @Override
            protected HashMap<String, String> getParams() {
                // Common params plus the storefront's platform, Dianping, shop and storefront ids
                // and the three trimmed form values.
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();

                String method = "relevance";

                params.put("method", method);

                params.put("platformId", "" + storefrontData.getPlatformId());

                params.put("DianpingID", "" + storefrontData.getDianpingID());

                params.put("ShopID", "" + storefrontData.getShopID());

                params.put("storefrontId", "" + storefrontData.getId());

                params.put("sn", "" + tvSN.getText().toString().trim());

                params.put("remarks", "" + etDescription.getText().toString().trim());

                params.put("repairs_mid", "" + tvM.getText().toString().trim());

                // 没有 M 码时 type 为 2，否则为 1
                if (tvM.getText().toString().trim().length() == 0) {
                    params.put("type", "2");
                } else {
                    params.put("type", "1");
                }

                LogUtil.logError(TAG, params.toString());
                return params;
            }
        };


        return gsonRequest;
    }

    //  获取门店的设备及绑定记录
    private void getDataFromServer() {
        // Without this guard, getParams would dereference a null storefront when the request is
        // sent.
        if (storefrontData != null) {
            LogUtil.debug(TAG + "storefrontDatastorefrontData", storefrontData.toString());
            RequestManager.getInstance(activity.getApplicationContext()).addToRequestQueueWithTag(getShBDDeviceResultRequest(), TAG);
        } else {
            LogUtil.logError(TAG + "storefrontDatastorefrontData", "is null storefrontData");
        }
    }

    //   请求门店设备及绑定记录的request
    private GsonRequest<ShBDDeviceResult> getShBDDeviceResultRequest() {
        GsonRequest<ShBDDeviceResult> gsonRequest = new GsonRequest<ShBDDeviceResult>(ShBDDeviceResult.class,
                new NonNullResponseListener<ShBDDeviceResult>() {
                    @Override
                    protected void onResponseMy(ShBDDeviceResult shBDDeviceResult0) {
                        MyApp.getInstance().dismissProgressDialog();
                        LogUtil.debug(TAG, shBDDeviceResult0.toString());
                        String status = shBDDeviceResult0.getStatus();
                        // Statuses "1" and "2" are handled the same way: the whole result replaces
                        // the field and the views are redrawn. Any other status only shows a fetch
                        // error and keeps the previous data.
                        if (status.equals("1")) {
                            shBDDeviceResult = shBDDeviceResult0;
                            LogUtil.debug(TAG, shBDDeviceResult.toString());

                            refreshDataAndView();
                        } else if (status.equals("2")) {

                            shBDDeviceResult = shBDDeviceResult0;
                            LogUtil.debug(TAG, shBDDeviceResult.toString());

                            refreshDataAndView();

                        } else {
                            StorefrontUtils.showFetchError(status);
                        }
                    }
                },

                RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()
        ) {
            @Override
            protected HashMap<String, String> getParams() {
                // Identifies the storefront by its id, platform id and shop id only.
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();

                String method = "stoequipment";

                params.put("method", method);

                params.put("storefrontId", ""
                        + storefrontData.getId());

                params.put("platformId", ""
                        + storefrontData.getPlatformId());

                params.put("ShopID", ""
                        + storefrontData.getShopID());

                LogUtil.logError(TAG, params.toString());
                return params;
            }
        };


        return gsonRequest;
    }

    private void initView() {
        tvTitle.setText("扫码绑定");
        // shBDDeviceHistoryItems is declared further down, but as an instance field it is already
        // initialised before init runs, so the adapter gets a non-null list.
        shBDDeviceHistoryAdapter = new ShBDDeviceHistoryAdapter(this, shBDDeviceHistoryItems, R.layout.item_bd_datas);
        xListView.setAdapter(shBDDeviceHistoryAdapter);

        // Pull-to-load and pull-to-refresh are off because the history comes from the single fetch
        // plus local inserts.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        xListView.setOnTouchListener(ViewUtils.touchListener);


    }

    /**
     * The adapter holds this instance, so refreshDataAndView clears and refills it rather than
     * replacing it.
     */
    List<ShBDDeviceHistoryItem> shBDDeviceHistoryItems = new ArrayList<ShBDDeviceHistoryItem>();

    // 没有可绑定设备时，点击设备和 SN 区域给出提示
    View.OnTouchListener llDeviceAndSNOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false on every event so the touched view still handles it; only ACTION_DOWN
            // shows the toast, once per touch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showToast("没有可绑定的设备");
                return false;
            }
            return false;
        }
    };

    /**
     * Fills the header from storefrontData, rebuilds the SN spinner from wbdatas, and shows
     * bddatas both through the list adapter and as rows rebuilt in llList. It can run several
     * times: after the fetch and after each successful bind.
     */
    final void refreshDataAndView() {
        tvMerchantStatusOld.setText(StorefrontUtils.describeUnboundSums(storefrontData));
        tvIOrderMerchantName.setText(StorefrontUtils.getStorefrontName(storefrontData));

        tvIOrderMerchantAddress.setText(StringUtil.nullToEmpty(StorefrontUtils.buildAddress(storefrontData)));

        tvIOrderMerchantTelNum.setText(StringUtil.nullToEmpty(storefrontData.getSfphone()));


        //设备和sn
        if (StringUtil.isNotEmpty(shBDDeviceResult.getWbdatas())) {
            mainEquipmentList = shBDDeviceResult.getWbdatas();
            if (StringUtil.isNotEmpty(mainEquipmentList)) {
                llDeviceAndSN.setVisibility(View.VISIBLE);

                // A new adapter is built on every refresh from the current wbdatas list.
                spinnerSNAdapter = new SpinnerSN2Adapter(activity, mainEquipmentList, R.layout.itemspinner_sn);
                spinnerSN.setAdapter(spinnerSNAdapter);
                spinnerSN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        spinnerSNSelected = position;
                        // Updating tvSN does not fire the remark watcher, so the button state only
                        // changes on the next remark edit or scan.
                        tvSN.setText(mainEquipmentList.get(position).getSn());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                        spinnerSNSelected = -1;
                        tvSN.setText("");
                    }
                });
            }
        } else {
            // With no unbound devices, touching the spinner or its row shows "没有可绑定的设备" instead of
            // doing nothing silently.
            spinnerSN.setOnTouchListener(llDeviceAndSNOnTouchListener);
            llDeviceAndSN.setOnTouchListener(llDeviceAndSNOnTouchListener);
        }


        // Emptied first so that repeated refreshes never duplicate entries; llList is likewise
        // cleared before its rows are re-added.
        shBDDeviceHistoryItems.clear();
        if (StringUtil.isNotEmpty(shBDDeviceResult.getBddatas())) {

            shBDDeviceHistoryItems.addAll(shBDDeviceResult.getBddatas());
            shBDDeviceHistoryAdapter.notifyDataSetChanged();


            llNoData.setVisibility(View.GONE);
            llList.removeAllViews();
            for (int i = 0; i < shBDDeviceResult.getBddatas().size(); i++) {
                LinearLayout view = getbdDataView(shBDDeviceResult.getBddatas().get(i));

                llList.addView(view);


            }

        } else {
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one history row. statusType "1", "2" and "3" become bound, unbound and
     * unbound-released labels; any other value leaves the layout's own text. A null remark, name
     * or SN is shown as empty.
     */
    private LinearLayout getbdDataView(ShBDDeviceHistoryItem shBDDeviceHistoryItem) {


        LinearLayout orderTradeitemListingdetail = (LinearLayout) getLayoutInflater().inflate(R.layout.item_bd_datas, null);


        TextView etBangDingState = (TextView) orderTradeitemListingdetail.findViewById(R.id.etBangDingState);
        //	备注信息	etRemark
        TextView etRemark = (TextView) orderTradeitemListingdetail.findViewById(R.id.etRemark);
        //	设备名称	confname

        TextView confname = (TextView) orderTradeitemListingdetail.findViewById(R.id.confname);
        //	etSN	SN
        TextView etSN = (TextView) orderTradeitemListingdetail.findViewById(R.id.etSN);

        // 显示设备名称和 SN
        etSN.setVisibility(View.VISIBLE);
        confname.setVisibility(View.VISIBLE);

        String st = shBDDeviceHistoryItem.getStatusType();
        if ("1".equals(st)) {
            etBangDingState.setText("绑定状态 :\t" + "已绑定");
        } else if ("2".equals(st)) {
            etBangDingState.setText("绑定状态 :\t" + "未绑定");
        } else if ("3".equals(st)) {
            etBangDingState.setText("绑定状态 :\t" + "已解绑");
        }

        etRemark.setText("备注信息 :\t" + StringUtil.nullToEmpty(shBDDeviceHistoryItem.getRemarks()));
        confname.setText("设备名称 :\t" + StringUtil.nullToEmpty(shBDDeviceHistoryItem.getSname()));
        etSN.setText("           SN :\t" + StringUtil.nullToEmpty(shBDDeviceHistoryItem.getSn()));


        TextView etTradeOperatTime = (TextView) orderTradeitemListingdetail.findViewById(R.id.etTradeOperatTime);
        String timeMills = shBDDeviceHistoryItem.getAddtime();

        // addtime is passed to DateUtils as text; local entries carry epoch milliseconds.
        String time = DateUtils.formatTimestamp(timeMills, "yyyy-MM-dd HH:mm:ss");
        etTradeOperatTime.setText(time);


        return orderTradeitemListingdetail;
    }

    /**
     * Works together with onPause: the values saved there are put back into MyApp.globalMap before
     * init reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面被系统回收后重建时，从本地存储恢复页面数据
        if (savedInstanceState != null) {
            MyApp.globalMap.put("KEY_BDTYPE", SharedPrefsHelper.getString(activity, "KEY_BDTYPE"));
            MyApp.globalMap.put("KEY_STOREFRONTDATA", SharedPrefsHelper.getObject(activity, "KEY_STOREFRONTDATA"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause, so the restored storefront includes any sums change made by
        // earlier binds.
        SharedPrefsHelper.putString(activity, "KEY_BDTYPE", bdType);
        SharedPrefsHelper.putObject(activity, "KEY_STOREFRONTDATA", storefrontData);
    }

    /**
     * Nothing is added to the bundle; recreation relies on the shared-preference copies.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
