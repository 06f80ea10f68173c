package com.dorrera.wxy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.bigkoo.pickerview.TimePopupWindow.OnTimeSelectListener;
import com.bigkoo.pickerview.TimePopupWindow.Type;
import com.dorrera.mylibrarycustom.ui.FlowLayout;
import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MipcaActivityCapture;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.AnnotationForZD;
import com.dorrera.wxy.domain.OrderInfoDetail;
import com.dorrera.wxy.domain.PjCause;
import com.dorrera.wxy.domain.RepairsData;
import com.dorrera.wxy.domain.RepairsDataForZD;
import com.dorrera.wxy.domain.ServiceList;
import com.dorrera.wxy.domain.ZJ2UserInfo;
import com.dorrera.wxy.domain.base.BaseResultDomain;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.DialogHelper;
import com.dorrera.wxy.ui.adapter.SpinnerAcceptPersonAdapter;
import com.dorrera.wxy.util.DateUtils;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.NavigationUtil;
import com.dorrera.wxy.util.PhotoListHolder;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.SoundPlayer;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StoragePaths;
import com.dorrera.wxy.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dorrera.wxy.base.PhotoPreviewViewPagerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Detail screen for one repair order, picked by the indent in MyApp.globalMap. The actions on
 * offer depend on orderType and the order's status.
 */
@EActivity(R.layout.wxy_fragment_new_order_detail)
public class BxDetailActivity extends BaseActivity {
    /**
     * Distinct request codes route the scanner and sign screen results in onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE_DD_SIGN = 1;

    private static final int SCANNIN_GREQUEST_CODE_COMPLETEREPAIR = 2;

    private static final int SCANNIN_GREQUEST_CODE_BDJC = 3;

    @ViewById
    Button btnAcceptFalse;
    @ViewById
    Button btnAcceptTrue;
    @ViewById
    Button btnCompleteRepair;
    @ViewById
    Button btnDdSign;
    @ViewById
    Button btnOkBdJc;
    @ViewById
    Button btnOrderDealTel;
    @ViewById
    Button btnWWDX;
    @ViewById
    Button btnZj;
    @ViewById
    FlowLayout flowLayout;
    @ViewById
    FlowLayout flowLayout2Kf;
    @ViewById
    FlowLayout flowLayout2Wxy;
    @ViewById
    ImageView ivImg;
    @ViewById
    ImageView ivVoice;
    @ViewById
    LinearLayout llAccept;
    @ViewById
    LinearLayout llAddressSh;
    @ViewById
    LinearLayout llCompleteTime;
    @ViewById
    LinearLayout llContentBc;
    @ViewById
    LinearLayout llContentCancel;
    @ViewById
    LinearLayout llContentCompleteMethod;
    @ViewById
    LinearLayout llContentZD;
    @ViewById
    LinearLayout llDeal;
    @ViewById
    LinearLayout llIOrderbxDevice;
    @ViewById
    LinearLayout llLeave;
    @ViewById
    LinearLayout llOrderStatus;
    @ViewById
    LinearLayout llPjContent;
    @ViewById
    LinearLayout llPjFwtd;
    @ViewById
    LinearLayout llPjFwtdFlowLayout;
    @ViewById
    LinearLayout llPjSmsd;
    @ViewById
    LinearLayout llPjSmsdFlowLayout;
    @ViewById
    LinearLayout llSignInfo;
    @ViewById
    LinearLayout llTelBx;
    @ViewById
    LinearLayout llTelSh;
    @ViewById
    LinearLayout llTimeDd;
    @ViewById
    LinearLayout llVoice;
    @ViewById
    LinearLayout llWxy;
    TimePopupWindow pwTime;
    RepairsData repairsData;
    @ViewById
    TextView tvCompleteTime;
    @ViewById
    TextView tvIOrderBxContent;
    @ViewById
    TextView tvIOrderBxContentBC;
    @ViewById
    TextView tvIOrderBxContentCancel;
    @ViewById
    TextView tvIOrderBxContentCompleteMethod;
    @ViewById
    TextView tvIOrderBxContentZD;
    @ViewById
    TextView tvIOrderBxTelNum;
    @ViewById
    TextView tvIOrderCode;
    @ViewById
    TextView tvIOrderDatetime;
    @ViewById
    TextView tvIOrderMerchantAddress;
    @ViewById
    TextView tvIOrderMerchantBC;
    @ViewById
    TextView tvIOrderMerchantName;
    @ViewById
    TextView tvIOrderMerchantTelNum;
    @ViewById
    TextView tvIOrderStatus;
    @ViewById
    TextView tvIOrderbxDevice;
    @ViewById
    TextView tvOrderPjContent;
    @ViewById
    TextView tvPjFwtdS1;
    @ViewById
    TextView tvPjFwtdS2;
    @ViewById
    TextView tvPjFwtdS3;
    @ViewById
    TextView tvPjFwtdS4;
    @ViewById
    TextView tvPjFwtdS5;
    @ViewById
    TextView tvPjSmsdS1;
    @ViewById
    TextView tvPjSmsdS2;
    @ViewById
    TextView tvPjSmsdS3;
    @ViewById
    TextView tvPjSmsdS4;
    @ViewById
    TextView tvPjSmsdS5;
    @ViewById
    TextView tvTimeDd;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvWxy;
    Window window;
    List<TextView> smsdList = new ArrayList<TextView>();
    List<TextView> fwtdList = new ArrayList<TextView>();
    int spinnerAcceptPersonSelected = 0;
    List<ServiceList> spinnerAcceptPersonList = new ArrayList<ServiceList>(50);
    private SpinnerAcceptPersonAdapter spinnerAcceptPersonAdapter;
    String rejectString = "";

    boolean isDdSign = false;
    boolean isWwldSign = false;
    boolean isXwldSign = false;
    boolean isDealTel = false;
    int orderType = 0;
    String indent = "";
    String expectSignTime = "";
    private String mCode = "";

    /**
     * When false, onResume does not close the screen, even if the list needs refreshing.
     */
    private boolean activityShouldFinish = true;

    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
        @Override
        public void onClickEffective(View v) {
            int vId = v.getId();
            switch (vId) {
                case R.id.ll_telSh:
                    llTelShClicked();
                    break;
                case R.id.ll_telBx:
                    llTelBxClicked();
                    break;
                case R.id.ll_address_sh:
                    llAddressShClicked();
                    break;
                case R.id.btn_zj:
                    // 转交
                    btnZdClicked();
                    break;
                case R.id.btn_order_deal_tel:
                    // 电话解决
                    btnOrderDealTelClicked();
                    break;
                case R.id.btn_complete_repair:
                    // 修完离去
                    btnCompleteRepairClicked();
                    break;
                case R.id.btn_dd_sign:
                    // 上门签到
                    btnDdSignClicked();
                    break;
                case R.id.btn_ok_bd_jc:
                    // 解除绑定
                    btnOkBdJcClicked();
                    break;
                case R.id.btn_wwdx:
                    // 无法完成单据
                    bthWWDXClicked();
                    break;
                case R.id.ll_order_status:
                    startActivity(new Intent(activity, StatusDetailActivity_.class));
                    break;
                case R.id.ll_time_dd:
                    // 设置预计到店时间
                    pwTime.showAtLocation(tvTimeDd, Gravity.BOTTOM, 0, 0, new Date());
                    break;
                case R.id.btn_accept_false:
                    // 拒绝接受订单
                    btnRefuseClicked();
                    break;
                // Accepting needs an expected arrival time. Without one the picker opens instead
                // and nothing is sent. pwTime exists only after initDdTime, which runs just for
                // orderType 3, the only type that shows the accept row.
                case R.id.btn_accept_true:
                    // 接受订单
                    if (StringUtil.isNotEmpty(expectSignTime)) {
                        RequestManager.getInstance(activity
                                .getApplicationContext())
                                .addToRequestQueueWithTag(
                                        getBtnOnClickRequest(v.getId()), TAG);
                    } else {
                        pwTime.showAtLocation(tvTimeDd, Gravity.BOTTOM, 0, 0, new Date());
                        showToast("请选择到店时间");
                    }
                    break;
                case R.id.tv_titlebarBack:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    public Location currentLocation;

    /**
     * Asks for the unbind reason after a matching scan. An empty or blank reason keeps the dialog
     * open.
     */
    private void bdjcDialog() {

        // show() comes before setContentView so the custom layout replaces the default alert
        // content rather than being overwritten when the dialog is created.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.wxy_dialog_alert);

        final TextView titleTxt = (TextView) window.findViewById(R.id.title);
        final TextView field = (TextView) window
                .findViewById(R.id.tv_dialog_textViewField);
        final EditText contentEditText = (EditText) window
                .findViewById(R.id.tv_dialog_editText);
        contentEditText.setHint("请输入理由");

        final Button yesBtn = (Button) window.findViewById(R.id.ok);
        final Button noBtn = (Button) window.findViewById(R.id.cancel);

        // AlertDialog windows without a text field get these flags, which keep the soft keyboard
        // away from the custom EditText. Clearing them lets the keyboard show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        titleTxt.setText("解绑理由");
        field.setText("解绑理由");
        yesBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                String content = contentEditText.getText().toString().trim();
                if (content.length() == 0) {
                    MyApp.getInstance().showToast("请输入理由");
                } else {
                    rejectString = content;
                    RequestManager.getInstance(activity).addToRequestQueueWithTag(
                            getBtnBdJcOnClickRequest(),
                            TAG);

                    dialog.cancel();
                }
            }
        });

        noBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                dialog.cancel();
            }
        });
    }

    final void bthWWDXClicked() {
        wwdxClick();
    }

    /**
     * Tells the sign screen, through MyApp.globalMap, whether the device code must be scanned.
     * This is "true" only when the order has a repairs_mid.
     */
    final void btnCompleteRepairClicked() {
        if (StringUtil.isNotEmpty(repairsData.getRepairs_mid())) {
            MyApp.globalMap.put("KEY_M_CODE_SHOULD_SCAN", "true");

        } else {
            MyApp.globalMap.put("KEY_M_CODE_SHOULD_SCAN", "false");
        }

        Intent intent = new Intent();
        intent.setClass(activity, SignEnsureActivity_.class);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE_COMPLETEREPAIR);

    }

    private void btnCompleteRepairClickedOld() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(R.layout.wxy_dialog_alert);

        final TextView titleTxt = (TextView) window.findViewById(R.id.title);
        final TextView field = (TextView) window
                .findViewById(R.id.tv_dialog_textViewField);
        final EditText contentEditText = (EditText) window
                .findViewById(R.id.tv_dialog_editText);
        contentEditText.setHint("请输入完成方法");

        final Button yesBtn = (Button) window.findViewById(R.id.ok);
        final Button noBtn = (Button) window.findViewById(R.id.cancel);

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        titleTxt.setText("完成方法");
        field.setText("完成方法");

        yesBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                String content = contentEditText.getText().toString().trim();
                if (content.length() == 0) {
                    showToast("请输入完成方法");
                } else {
                    rejectString = content;

                    MyApp.getInstance().showProgressDialog(activity, "请稍后...");

                    isXwldSign = true;
                    currentLocation = MyApp.getInstance()
                            .getCurrentLocation();
                    if (currentLocation != null)
                        signToServer();
                    else {
                        MyApp.getInstance().dismissProgressDialog();
                        showToast("定位失败，请稍后再试");
                    }
                    dialog.cancel();
                }
            }
        });

        noBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Orders tied to a device must scan its code before signing in. Orders without a repairs_mid
     * sign in straight away.
     */
    final void btnDdSignClicked() {
        if (StringUtil.isNotEmpty(repairsData.getRepairs_mid())) {
            Intent intent = new Intent();
            intent.setClass(activity, MipcaActivityCapture.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent,
                    SCANNIN_GREQUEST_CODE_DD_SIGN);
        } else {
            ddSign();
        }
    }

    /**
     * Clearing this flag keeps onResume from closing the screen when the scanner returns.
     */
    final void btnOkBdJcClicked() {

        activityShouldFinish = false;

        Intent intent = new Intent();
        intent.setClass(activity, MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent,
                SCANNIN_GREQUEST_CODE_BDJC);
    }

    /**
     * Resolving by phone needs a reason and a current location. Without a location the progress
     * dialog is dismissed and nothing is sent.
     */
    final void btnOrderDealTelClicked() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(R.layout.wxy_dialog_alert);

        final TextView titleTxt = (TextView) window.findViewById(R.id.title);
        final TextView field = (TextView) window
                .findViewById(R.id.tv_dialog_textViewField);
        final EditText contentEditText = (EditText) window
                .findViewById(R.id.tv_dialog_editText);
        contentEditText.setHint("请输入完成方法");

        final Button yesBtn = (Button) window.findViewById(R.id.ok);
        final Button noBtn = (Button) window.findViewById(R.id.cancel);

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        titleTxt.setText("完成方法");
        field.setText("完成方法");

        yesBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                String content = contentEditText.getText().toString().trim();
                if (content.length() == 0) {
                    showToast("请输入完成方法");
                } else {
                    rejectString = content;

                    MyApp.getInstance().showProgressDialog(activity, "请稍后...");

                    isDealTel = true;
                    currentLocation = MyApp.getInstance()
                            .getCurrentLocation();
                    if (currentLocation != null)
                        signToServer();
                    else {
                        MyApp.getInstance().dismissProgressDialog();
                        showToast("定位失败，请稍后再试");
                    }
                    dialog.cancel();
                }
            }
        });

        noBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Rejecting needs a non-blank reason. It is sent as the "reason" parameter with method
     * "reject".
     */
    final void btnRefuseClicked() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(R.layout.wxy_dialog_alert);

        final TextView titleTxt = (TextView) window.findViewById(R.id.title);
        final TextView field = (TextView) window
                .findViewById(R.id.tv_dialog_textViewField);
        final EditText contentEditText = (EditText) window
                .findViewById(R.id.tv_dialog_editText);
        contentEditText.setHint("请输入理由");

        final Button yesBtn = (Button) window.findViewById(R.id.ok);
        final Button noBtn = (Button) window.findViewById(R.id.cancel);

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        titleTxt.setText("拒绝理由");
        field.setText("理由");

        yesBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                String content = contentEditText.getText().toString().trim();
                if (content.length() == 0) {
                    showToast("请输入理由");
                } else {
                    rejectString = content;
                    RequestManager.getInstance(
                            activity.getApplicationContext())
                            .addToRequestQueueWithTag(
                                    getBtnOnClickRequest(R.id.btn_accept_refuse), TAG);
                    dialog.cancel();
                }
            }
        });

        noBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Transfers the order to another person picked from spinnerAcceptPersonList. A new adapter is
     * built on each open because the server response replaces the list object rather than filling
     * it.
     */
    final void btnZdClicked() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(R.layout.wxy_dialog_alert);

        final TextView titleTxt = (TextView) window.findViewById(R.id.title);
        final TextView field = (TextView) window
                .findViewById(R.id.tv_dialog_textViewField);
        final EditText contentEditText = (EditText) window
                .findViewById(R.id.tv_dialog_editText);
        contentEditText.setHint("请输入理由");

        final Button yesBtn = (Button) window.findViewById(R.id.ok);
        final Button noBtn = (Button) window.findViewById(R.id.cancel);

        LinearLayout llSpinner = (LinearLayout) window
                .findViewById(R.id.ll_dialog_spinner);
        Spinner spinner = (Spinner) window.findViewById(R.id.spinner_accept_man);
        spinnerAcceptPersonAdapter = new SpinnerAcceptPersonAdapter(
                activity, spinnerAcceptPersonList,
                R.layout.spinner_display_style);
        spinner.setAdapter(spinnerAcceptPersonAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                spinnerAcceptPersonSelected = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        llSpinner.setVisibility(View.VISIBLE);

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        titleTxt.setText("转单理由");
        field.setText("理由");

        yesBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                String content = contentEditText.getText().toString().trim();
                if (content.length() == 0) {
                    showToast("请输入理由");
                } else {
                    rejectString = content;

                    // With no one to transfer to, the dialog still closes, but nothing is sent.
                    if (StringUtil.isEmpty(spinnerAcceptPersonList)) {
                        showToast("无转交人");
                    } else {
                        RequestManager.getInstance(
                                activity.getApplicationContext())
                                .addToRequestQueueWithTag(
                                        getBtnOnClickRequest(R.id.btn_zj),
                                        TAG);
                    }
                    dialog.cancel();
                }

            }
        });

        noBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Shows progress before reading the location. Without a location the progress dialog is
     * dismissed right away and no request is made.
     */
    private void ddSign() {
        MyApp.getInstance().showProgressDialog(activity, "请稍后...");
        isDdSign = true;
        currentLocation = MyApp.getInstance().getCurrentLocation();
        if (currentLocation != null)
            signToServer();
        else {
            MyApp.getInstance().dismissProgressDialog();
            showToast("定位失败，请稍后再试");
        }
    }

    /**
     * Builds the request for one order action, keyed by the view id of the button. getParams reads
     * rejectString, currentLocation, expectSignTime and the spinner choice from fields, so these
     * must be set before the request is queued. Status "1" is success. Any other status goes to
     * showOperationError and the screen stays open.
     */
    final GsonRequest<BaseResultDomain> getBtnOnClickRequest(final int whichBtn) {
        GsonRequest<BaseResultDomain> myReq = new GsonRequest<BaseResultDomain>(
                BaseResultDomain.class,
                new NonNullResponseListener<BaseResultDomain>() {
                    @Override
                    protected void onResponseMy(BaseResultDomain response) {
                        MyApp.getInstance().dismissProgressDialog();
                        if (response.getStatus().equals("1")) {
                            LogUtil.debug(TAG, response.toString());

                            switch (whichBtn) {
                                case R.id.btn_accept_refuse:
                                case R.id.btn_zj:
                                case R.id.btn_order_deal_tel:
                                case R.id.btn_complete_repair:
                                    showToast("操作成功");
                                    MyApp.globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", "true");

                                    finish();

                                    break;

                                // The list-refresh flag here is the reverse of the btn_dd_sign
                                // case: with orderType 11 it is "false", otherwise "true". The
                                // screen finishes either way.
                                case R.id.btn_wwwxdx:
                                    if (11 == orderType) {
                                        MyApp.globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", "false");
                                    } else {
                                        MyApp.globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", "true");
                                    }
                                    finish();
                                    break;
                                case R.id.btn_accept_true:
                                    showToast("单据已接受，请到维修中查询");
                                    MyApp.globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", "true");

                                    finish();
                                    break;
                                // Signing in does not close the screen. The order is marked status
                                // "10" locally and the buttons are locked as if the detail had
                                // arrived with that status.
                                case R.id.btn_dd_sign:
                                    if (11 == orderType) {
                                        MyApp.globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", "true");
                                    } else {
                                        MyApp.globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", "false");
                                    }
                                    repairsData.setStatus("10");
                                    statusIsDDSign(true);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            StorefrontUtils
                                    .showOperationError(response.getStatus());
                        }
                    }
                }, RequestManager.getInstance(
                MyApp.getInstance().getApplicationContext())
                .getErrorListener()) {
            protected HashMap<String, String> getParams() {
                HashMap<String, String> map = StorefrontUtils
                        .buildCommonParams();


                switch (whichBtn) {
                    case R.id.btn_accept_refuse:
                        map.put("reason", "" + rejectString);
                        map.put("method", "reject");
                        break;
                    case R.id.btn_zj:
                        map.put("method", "pass");
                        // Indexes the list with the last spinner position. btnZdClicked only
                        // queues this when the list is non-empty.
                        map.put("serviceid", ""
                                + spinnerAcceptPersonList.get(
                                spinnerAcceptPersonSelected)
                                .getSvusername());
                        // 转交人姓名
                        map.put("TrueName", ""
                                + spinnerAcceptPersonList.get(
                                spinnerAcceptPersonSelected)
                                .getTrueName());
                        map.put("reason", "" + rejectString);
                        break;
                    case R.id.btn_complete_repair:
                        map.put("method", "sign");
                        map.put("Longitude", ""
                                + currentLocation.getLongitude());
                        map.put("Latitude", ""
                                + currentLocation.getLatitude());
                        map.put("status", "4");
                        map.put("describe", "" + rejectString);
                        break;
                    case R.id.btn_order_deal_tel:
                        map.put("method", "signdhwc");
                        map.put("Longitude", ""
                                + currentLocation.getLongitude());
                        map.put("Latitude", ""
                                + currentLocation.getLatitude());
                        map.put("status", "p");
                        map.put("describe", "" + rejectString);

                        break;
                    case R.id.btn_wwwxdx:
                        map.put("method", "sign");
                        map.put("Longitude", ""
                                + currentLocation.getLongitude());
                        map.put("Latitude", ""
                                + currentLocation.getLatitude());
                        map.put("status", "11");
                        map.put("annotation", "" + rejectString);
                        break;
                    case R.id.btn_dd_sign:
                        map.put("method", "sign");
                        map.put("Longitude", ""
                                + currentLocation.getLongitude());
                        map.put("Latitude", ""
                                + currentLocation.getLatitude());
                        map.put("status", "10");

                        break;
                    case R.id.btn_accept_true:
                        // 接受订单
                        map.put("method", "reception");
                        map.put("expectSignTime", expectSignTime);

                        break;
                    default:
                        break;
                }

                map.put("indent", "" + indent);
                LogUtil.logError(TAG, "" + map.toString());

                return map;
            }
        };
        return myReq;
    }

    /**
     * Both requests dismiss the same progress dialog, so it closes when the first response
     * arrives.
     */
    private void getData() {
        MyApp.getInstance().showProgressDialog(activity, "");
        initDataFromServer();
        initSpinnerData();

    }

    private GsonRequest<OrderInfoDetail> getOrderInfoDetailRequest() {
        GsonRequest<OrderInfoDetail> myReq = new GsonRequest<OrderInfoDetail>(
                OrderInfoDetail.class,
                new NonNullResponseListener<OrderInfoDetail>() {
                    @Override
                    protected void onResponseMy(OrderInfoDetail response) {
                        MyApp.getInstance().dismissProgressDialog();
                        LogUtil.debug(TAG, response.toString());

                        if (response.getStatus().equals("1")) {

                            // The order detail replaces repairsData. Photos and the view are
                            // rebuilt from it only on status "1".
                            repairsData = response.getRepairs_data();
                            getUrls();
                            LogUtil.debug(TAG, response.toString());

                            refreshDataAndView();

                        } else {
                            StorefrontUtils.showFetchError(response.getStatus());
                        }
                    }
                }, RequestManager.getInstance(
                MyApp.getInstance().getApplicationContext())
                .getErrorListener()) {
            protected HashMap<String, String> getParams() {
                HashMap<String, String> map = StorefrontUtils
                        .buildCommonParams();

                map.put("method", "details");
                map.put("indent", "" + indent);
                LogUtil.logError(TAG, "" + map.toString());
                return map;
            }
        };
        return myReq;
    }

    /**
     * Caps the thumbnail count at three. For example, 5 URLs give 3 and 2 URLs give 2.
     */
    private int getPhotoNum() {
        return PhotoListHolder.photoUrls.size() <= 3 ? PhotoListHolder.photoUrls
                .size() : 3;
    }

    /**
     * Rebuilds the shared PhotoListHolder lists from this order. They are cleared first so a
     * previous order's photos never remain. Each full URL is the base URL plus the relative path,
     * and the same URL goes into both lists.
     */
    final void getUrls() {

        List<String> tempList = repairsData.getPic();

        PhotoListHolder.photoUrls.clear();
        PhotoListHolder.photoSmallUrls.clear();

        if (tempList != null && tempList.size() > 0) {
            int picNum = tempList.size();
            for (int i = 0; i < picNum; i++) {
                String url = MyApp.getInstance().getBaseUrl() + tempList.get(i);
                LogUtil.debug(TAG, url);
                PhotoListHolder.photoUrls.add(url);
                PhotoListHolder.photoSmallUrls.add(url);
            }

            initFlowLayout();
        }else {
            flowLayout.setVisibility(View.GONE);
        }

        LogUtil.debug(TAG, ""  + PhotoListHolder.photoUrls.size());
    }

    private GsonRequest<ZJ2UserInfo> getZJ2UserInfoRequest() {
        GsonRequest<ZJ2UserInfo> myReq = new GsonRequest<ZJ2UserInfo>(
                ZJ2UserInfo.class,
                new NonNullResponseListener<ZJ2UserInfo>() {
                    @Override
                    protected void onResponseMy(ZJ2UserInfo response) {
                        MyApp.getInstance().dismissProgressDialog();
                        LogUtil.debug(TAG, response.toString());
                        if (response.getStatus().equals("1")) {
                            // Replaces the whole list. A transfer dialog already open keeps its
                            // adapter on the old list.
                            spinnerAcceptPersonList = response.getService_list();
                            LogUtil.debug(TAG, response.toString());
                        } else {
                            StorefrontUtils.showFetchError(response.getStatus());
                        }

                    }
                }, RequestManager.getInstance(
                MyApp.getInstance().getApplicationContext())
                .getErrorListener()) {
            protected HashMap<String, String> getParams() {
                HashMap<String, String> map = StorefrontUtils
                        .buildCommonParams();

                map.put("method", "servicecha");
                LogUtil.logError(TAG, "" + map.toString());
                return map;
            }
        };
        return myReq;
    }

    private void initData() {
        getData();
    }

    private void initDataFromServer() {
        RequestManager.getInstance(activity.getApplicationContext())
                .addToRequestQueueWithTag(getOrderInfoDetailRequest(), TAG);
    }

    private void initDdTime() {
        Type whichType = Type.ALL;

        llTimeDd.setVisibility(View.VISIBLE);
        llTimeDd.setOnClickListener(onClickEffectiveListener);
        pwTime = new TimePopupWindow(this, whichType);

        pwTime.setOnTimeSelectListener(new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Stored as whole seconds since the epoch, truncated by integer division. For
                // example, 90,500 ms is sent as "90".
                expectSignTime = "" + date.getTime() / 1000;
                LogUtil.debug(TAG, expectSignTime);
                tvTimeDd.setText(DateUtils
                        .formatDate(date, "yyyy-MM-dd HH:mm"));
            }
        });
    }

    /**
     * Shows at most three thumbnails. The first loop inserts image views before the last child, so
     * that child stays last. The second loop removes children from the front. For example, with 5
     * children and 2 URLs it removes 2.
     */
    private void initFlowLayout() {
        int tempThumbWidth = StoragePaths.thumbWidth;
        int tempThumbHeight = StoragePaths.thumbHeight;

        for (int i = flowLayout.getChildCount(); i < getPhotoNum(); i++) {
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams labelLp = new ViewGroup.LayoutParams(tempThumbWidth,
                    tempThumbHeight);
            imageView.setLayoutParams(labelLp);

            imageView.setScaleType(ImageView.ScaleType.CENTER);
            flowLayout.addView(imageView, flowLayout.getChildCount() - 1);
        }

        int layoutChildNum = flowLayout.getChildCount();
        for (int i = PhotoListHolder.photoUrls.size() + 1; i < layoutChildNum; i++) {
            flowLayout.removeViewAt(0);
        }

        for (int i = 0; i < getPhotoNum(); i++) {
            final int position = i;
            String url = PhotoListHolder.photoUrls.get(i);
            final ImageView imageView = (ImageView) flowLayout.getChildAt(i);
            // The tag holds the URL that finished loading, so the same image is not loaded again.
            // The tag is set only on completion, so a failed load is retried on the next pass.
            if (!url.equals(imageView.getTag())) {
                ImageLoader.getInstance().displayImage(url, imageView,
                        MyApp.getInstance().getDisplayImageOptions(),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri,
                                                         View view) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {
                                imageView.setTag(imageUri);

                            }

                            @Override
                            public void onLoadingFailed(String imageUri,
                                                        View view, FailReason failReason) {
                                switch (failReason.getType()) {
                                    case IO_ERROR:
                                        break;
                                    case DECODING_ERROR:
                                        break;
                                    case NETWORK_DENIED:
                                        break;
                                    case OUT_OF_MEMORY:
                                        break;
                                    case UNKNOWN:
                                        break;
                                }

                            }
                        });
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview receives only the position, which is an index into
                    // PhotoListHolder's list.
                    Intent intent = new Intent(BxDetailActivity.this,
                            PhotoPreviewViewPagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Adds a label only for indexes past the current child count, so labels already present keep
     * their text. For example, with 2 children and 4 causes, causes 2 and 3 are added.
     */
    private void initFlowLayoutKfWxy(FlowLayout flowLayout,
                                     List<PjCause> dateList) {


        for (int i = flowLayout.getChildCount(); i < dateList.size(); i++) {
            TextView textView = new TextView(this);
            ViewGroup.LayoutParams labelLp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(labelLp);
            textView.setPadding(10, 4, 10, 4);
            textView.setBackgroundResource(R.drawable.button_circle_green);
            textView.setTextColor(0xffffffff);
            textView.setText(dateList.get(i).getCause());
            flowLayout.addView(textView, flowLayout.getChildCount());
        }
    }

    private void initListener() {
        btnAcceptTrue.setOnClickListener(onClickEffectiveListener);
        btnAcceptFalse.setOnClickListener(onClickEffectiveListener);
        btnOrderDealTel.setOnClickListener(onClickEffectiveListener);
        btnWWDX.setOnClickListener(onClickEffectiveListener);
        btnZj.setOnClickListener(onClickEffectiveListener);
        btnDdSign.setOnClickListener(onClickEffectiveListener);
        btnOkBdJc.setOnClickListener(onClickEffectiveListener);
        btnCompleteRepair.setOnClickListener(onClickEffectiveListener);
        llOrderStatus.setOnClickListener(onClickEffectiveListener);
        llTelSh.setOnClickListener(onClickEffectiveListener);
        llTelBx.setOnClickListener(onClickEffectiveListener);
        llAddressSh.setOnClickListener(onClickEffectiveListener);
    }

    private void initSpinnerData() {
        RequestManager.getInstance(activity.getApplicationContext())
                .addToRequestQueueWithTag(getZJ2UserInfoRequest(), TAG);

    }

    /**
     * Colours the first grade stars as set and the rest as unset. For example, "3" gives stars 1
     * to 3 set and 4 to 5 unset. A value that is not a number leaves every star unchanged. "7"
     * sets all five, then index 5 throws and is caught, so the unset loop never runs.
     */
    private void initStarBackground(List<TextView> starList, String num) {
        try {
            int grade = Integer.parseInt(num);
            for (int i = 0; i < grade; i++) {
                starList.get(i).setBackgroundResource(R.drawable.icon_xing_yes);
            }
            for (int i = grade; i < 5; i++) {
                starList.get(i).setBackgroundResource(R.drawable.icon_xing_no);
            }
        } catch (NumberFormatException nFE) {
            nFE.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides all action rows until refreshButton picks one. It also fixes the star view order,
     * where index 0 is the first star.
     */
    private void initView() {
        tvTitle.setText(R.string.wxy_order_detail_title);

        llAccept.setVisibility(View.GONE);
        llDeal.setVisibility(View.GONE);
        llLeave.setVisibility(View.GONE);

        smsdList.clear();
        smsdList.add(tvPjSmsdS1);
        smsdList.add(tvPjSmsdS2);
        smsdList.add(tvPjSmsdS3);
        smsdList.add(tvPjSmsdS4);
        smsdList.add(tvPjSmsdS5);
        fwtdList.clear();
        fwtdList.add(tvPjFwtdS1);
        fwtdList.add(tvPjFwtdS2);
        fwtdList.add(tvPjFwtdS3);
        fwtdList.add(tvPjFwtdS4);
        fwtdList.add(tvPjFwtdS5);
    }

    /**
     * Navigates from the current location when there is one. Otherwise it shows a toast and starts
     * from fixed coordinates.
     */
    final void llAddressShClicked() {
        if (MyApp.getInstance().getCurrentLocation() != null) {
            NavigationUtil
                    .navigateToAmap(
                            activity,
                            MyApp.getInstance().getCurrentLocation()
                                    .getLatitude(),
                            MyApp.getInstance().getCurrentLocation()
                                    .getLongitude(),
                            StringUtil.nullToEmpty(StorefrontUtils
                                    .buildAddress(repairsData)), repairsData
                                    .getLatitude(), repairsData.getLongitude());
        } else {
            MyApp.getInstance().showToast("定位失败，请稍后再试");
            NavigationUtil.navigateToAmap(activity, 31.210313, 121.601693,
                    StringUtil.nullToEmpty(StorefrontUtils
                            .buildAddress(repairsData)), repairsData
                            .getLatitude(), repairsData.getLongitude());
        }

    }

    final void llTelBxClicked() {
        DialogHelper.showCallDialog(
                activity,
                StringUtil.nullToEmpty(tvIOrderBxTelNum.getText()
                        .toString()));
    }

    final void llTelShClicked() {
        DialogHelper.showCallDialog(
                activity,
                StringUtil.nullToEmpty(tvIOrderMerchantTelNum.getText()
                        .toString()));
    }

    /**
     * The voice icon's tag holds the playback state. "1" means not yet loaded, "2" playing and "3"
     * paused. The first click loads and plays. On completion the player seeks back to 0 and
     * pauses, so the next click plays from the start.
     */
    final void onClickVoice() {
        if (ivVoice.getTag().equals("1")) {
            SoundPlayer.play(MyApp.getInstance().getBaseUrl()
                    + repairsData.getVoice(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.seekTo(0);
                    stopMusic();
                }
            });

            startMusic();
        } else if (ivVoice.getTag().equals("2")) {
            stopMusic();

        } else if (ivVoice.getTag().equals("3")) {
            startMusic();

        }
    }

    final void onIvImgClicked() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        String url = MyApp.getInstance().getBaseUrl()
                + repairsData.getSignature();
        ImageView imageView = new ImageView(activity);

        window = dialog.getWindow();
        window.setContentView(imageView);
        ImageLoader.getInstance().displayImage(url, imageView,
                MyApp.getInstance().getDisplayImageOptions());
    }

    /**
     * Chooses the action row from orderType. 3 shows the accept row and sets up the time picker. 6
     * shows the deal row and locks it only if status is "10". 10 always locks it. 11 shows the
     * deal row. Any other value leaves all three rows hidden, as initView set them. For type 6 the
     * status must be non-null.
     */
    private void refreshButton(String status) {
        if (orderType == 3) {
            llAccept.setVisibility(View.VISIBLE);
            initDdTime();
        } else if (orderType == 6) {
            llDeal.setVisibility(View.VISIBLE);

            if (status.equals("10"))// 到店签到
            {
                statusIsDDSign(true);
            }

        } else if (orderType == 10) {
            llDeal.setVisibility(View.VISIBLE);
            statusIsDDSign(true);
        } else if (orderType == 11) {
            llDeal.setVisibility(View.VISIBLE);
        }

    }

    final void refreshDataAndView() {

        refreshButton(repairsData.getStatus());

        tvIOrderStatus.setText(StringUtil.nullToEmpty(repairsData
                .getStatusname()));
        tvIOrderMerchantName.setText(StringUtil.nullToEmpty(repairsData
                .getSfname()));
        tvIOrderBxTelNum.setText(StringUtil.nullToEmpty(repairsData.getPhone()));
        tvIOrderMerchantAddress.setText(StringUtil.nullToEmpty(StorefrontUtils
                .buildAddress(repairsData)));
        tvIOrderMerchantTelNum.setText(StringUtil.nullToEmpty(repairsData
                .getSfphone()));
        tvIOrderCode.setText(StringUtil.nullToEmpty(repairsData.getIndent()));
        tvIOrderDatetime.setText(DateUtils.formatTimestamp(
                repairsData.getCreatetime(), "yyyy-MM-dd HH:mm:ss"));
        tvIOrderBxContent.setText(StringUtil.nullToEmpty(repairsData
                .getDescribe()));

        // Optional sections are shown only when their value is non-empty. Sections already visible
        // are never hidden on a later refresh.
        if (StringUtil.isNotEmpty(StringUtil
                .nullToEmpty(repairsData.getBC()))) {
            tvIOrderMerchantBC.setText(StringUtil.nullToEmpty(repairsData
                    .getBC()));
        }

        if (StringUtil.isNotEmpty(StringUtil.nullToEmpty(repairsData.getType()))) {
            llIOrderbxDevice.setVisibility(View.VISIBLE);
            tvIOrderbxDevice.setText(StringUtil.nullToEmpty(repairsData.getType()));
        }
        if (StringUtil.isNotEmpty(repairsData.getBcdescribe())) {
            llContentBc.setVisibility(View.VISIBLE);
            tvIOrderBxContentBC.setText(StringUtil.nullToEmpty(repairsData
                    .getBcdescribe()));
            tvIOrderBxContentBC.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isNotEmpty(StringUtil.nullToEmpty(repairsData.getTrueName()))) {
            llWxy.setVisibility(View.VISIBLE);
            String wxyText = StringUtil.nullToEmpty(repairsData.getTrueName());
            if (StringUtil.isNotEmpty(repairsData.getMobile())) {
                wxyText += "(" + repairsData.getMobile() + ")";
            }
            tvWxy.setText(wxyText);
        }

        if (StringUtil.isNotEmpty(StringUtil.nullToEmpty(repairsData.getWctime()))) {
            llCompleteTime.setVisibility(View.VISIBLE);
            tvCompleteTime.setText(DateUtils.formatTimestamp(
                    StringUtil.nullToEmpty(repairsData.getWctime()), "yyyy-MM-dd HH:mm:ss"));
        }

        if (StringUtil.isNotEmpty(StringUtil.nullToEmpty(repairsData.getCancel()))) {
            llContentCancel.setVisibility(View.VISIBLE);
            tvIOrderBxContentCancel.setText(StringUtil.nullToEmpty(repairsData
                    .getCancel()));
        }

        if (StringUtil.isNotEmpty(StringUtil.nullToEmpty(repairsData.getMethod_w()))) {
            llContentCompleteMethod.setVisibility(View.VISIBLE);
            tvIOrderBxContentCompleteMethod.setText(StringUtil.nullToEmpty(repairsData
                    .getMethod_w()));
        }


        if (StringUtil.isNotEmpty(StringUtil
                .nullToEmpty(repairsData.getVoice()))) {
            llVoice.setVisibility(View.VISIBLE);

            ivVoice.setTag("1");
            llVoice.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClickEffective(View view) {
                    onClickVoice();
                }
            });

        }
        if (StringUtil.isNotEmpty(StringUtil.nullToEmpty(repairsData
                .getSignature()))) {
            llSignInfo.setVisibility(View.VISIBLE);

            String url = MyApp.getInstance().getBaseUrl()
                    + repairsData.getSignature();
            ImageLoader.getInstance().displayImage(url, ivImg,
                    MyApp.getInstance().getDisplayImageOptions());

            ivImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClickEffective(View view) {
                    onIvImgClicked();
                }
            });
        }

        if (StringUtil.isNotEmpty(StringUtil.nullToEmpty(repairsData
                .getComment()))) {
            llPjContent.setVisibility(View.VISIBLE);

            tvOrderPjContent.setText(StringUtil.nullToEmpty(repairsData
                    .getComment()));
        }
        // Both star rows appear when grade is present. grade2 is applied even if it is empty, in
        // which case parsing fails and the second row keeps its backgrounds.
        if (StringUtil.isNotEmpty(StringUtil.nullToEmpty(repairsData.getGrade()))) {
            llPjSmsd.setVisibility(View.VISIBLE);
            llPjFwtd.setVisibility(View.VISIBLE);

            llPjSmsdFlowLayout.setVisibility(View.VISIBLE);
            llPjFwtdFlowLayout.setVisibility(View.VISIBLE);

            initStarBackground(smsdList, (repairsData.getGrade()));
            initStarBackground(fwtdList, (repairsData.getGrade2()));
        }

        // A 转单 row is handed on whole; its transfer notes fill the 转单 section.
        RepairsDataForZD rowForZD = (RepairsDataForZD) MyApp.globalMap.get("KEY_REPAIRSDATA_FOR_ZD");
        if (7 == orderType && rowForZD != null) {
            StringBuilder notes = new StringBuilder();
            for (AnnotationForZD note : rowForZD.getAnnotation()) {
                notes.append(note.getAnnotation()).append('\n');
            }
            llContentZD.setVisibility(View.VISIBLE);
            tvIOrderBxContentZD.setText(notes.toString().trim());
        }

        if (repairsData.getKf() != null && repairsData.getKf().size() > 0) {
            initFlowLayoutKfWxy(flowLayout2Kf, repairsData.getKf());
        }

        if (repairsData.getWxy() != null && repairsData.getWxy().size() > 0) {
            initFlowLayoutKfWxy(flowLayout2Wxy, repairsData.getWxy());
        }

    }

    /**
     * Sends one request per raised flag and clears each flag after queuing it, so a later call
     * cannot send the same action twice. Every branch reads currentLocation inside getParams, so
     * callers only get here after checking it is non-null.
     */
    final void signToServer() {
        if (isDdSign) {
            RequestManager.getInstance(activity.getApplicationContext())
                    .addToRequestQueue(getBtnOnClickRequest(R.id.btn_dd_sign));
            isDdSign = false;
        }

        if (isWwldSign) {
            RequestManager.getInstance(activity.getApplicationContext())
                    .addToRequestQueue(
                            getBtnOnClickRequest(R.id.btn_wwwxdx));
            isWwldSign = false;
        }

        if (isXwldSign) {
            RequestManager.getInstance(activity.getApplicationContext())
                    .addToRequestQueue(
                            getBtnOnClickRequest(R.id.btn_complete_repair));
            isXwldSign = false;
        }

        if (isDealTel) {
            RequestManager.getInstance(activity.getApplicationContext())
                    .addToRequestQueue(
                            getBtnOnClickRequest(R.id.btn_order_deal_tel));
            isDealTel = false;
        }

    }

    /**
     * Resumes the current clip and switches the tag to "2".
     */
    private void startMusic() {
        SoundPlayer.resume();
        ivVoice.setTag("2");
        ivVoice.setImageResource(R.drawable.icon_yinpin_pause);
    }

    /**
     * Runs once the injected views are bound. The indent is read before orderType on purpose: if
     * "orderType" is missing, unboxing null throws, the catch swallows it, orderType stays 0 and
     * the indent already read is kept. If the indent cast fails instead, orderType is never read.
     */
    @AfterViews
    void init() {
        try {
            indent = (String) MyApp.globalMap.get("KEY_CURRENT_INDENT_CODE");
            orderType = (Integer) MyApp.globalMap.get("orderType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initData();
        initListener();
        fortest();
    }

    /**
     * Once signed in, transfer, sign-in and phone resolution are disabled and the leave row is
     * shown. Passing false re-enables the three buttons but does not hide the leave row.
     */
    final void statusIsDDSign(boolean isDdSign) {
        btnZj.setEnabled(!isDdSign);
        btnDdSign.setEnabled(!isDdSign);
        btnOrderDealTel.setEnabled(!isDdSign);

        if (isDdSign) {
            llLeave.setVisibility(View.VISIBLE);
            tvIOrderStatus.setText("到店签到");
        }
    }

    /**
     * Pauses the current clip and switches the tag to "3", so the next click resumes it.
     */
    final void stopMusic() {
        SoundPlayer.pause();
        ivVoice.setTag("3");
        ivVoice.setImageResource(R.drawable.icon_yinpin_play);
    }

    private void turnToSignActivity() {
        MyApp.getInstance().getSignImgList().clear();
        startActivity(new Intent(this, SignActivity_.class));
    }

    /**
     * Marks the repair as unfinished. It needs a reason and a current location, and it is sent
     * through signToServer with the btn_wwwxdx parameters.
     */
    private void wwdxClick() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(R.layout.wxy_dialog_alert);

        final TextView titleTxt = (TextView) window.findViewById(R.id.title);
        final TextView field = (TextView) window
                .findViewById(R.id.tv_dialog_textViewField);
        final EditText contentEditText = (EditText) window
                .findViewById(R.id.tv_dialog_editText);
        contentEditText.setHint("请输入原因");

        final Button yesBtn = (Button) window.findViewById(R.id.ok);
        final Button noBtn = (Button) window.findViewById(R.id.cancel);

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        titleTxt.setText("未完成原因");
        field.setText("未完待修");

        yesBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                String content = contentEditText.getText().toString().trim();
                if (content.length() == 0) {
                    showToast("请输入原因");
                } else {
                    rejectString = content;

                    MyApp.getInstance().showProgressDialog(activity, "请稍后...");

                    isWwldSign = true;
                    currentLocation = MyApp.getInstance()
                            .getCurrentLocation();
                    if (currentLocation != null)
                        signToServer();
                    else {
                        MyApp.getInstance().dismissProgressDialog();
                        showToast("定位失败，请稍后再试");
                    }
                    dialog.cancel();
                }
            }
        });

        noBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Builds the unbind request. sn, ShopID and remarks are added only when non-empty.
     * storefrontId and repairs_mid are always sent, and a null value becomes the text "null"
     * through string concatenation. Success only shows a toast, and the screen stays open.
     */
    public GsonRequest<BaseResultDomain> getBtnBdJcOnClickRequest() {
        GsonRequest<BaseResultDomain> myReq = new GsonRequest<BaseResultDomain>(
                BaseResultDomain.class,
                new NonNullResponseListener<BaseResultDomain>() {
                    @Override
                    protected void onResponseMy(BaseResultDomain response) {
                        MyApp.getInstance().dismissProgressDialog();
                        LogUtil.debug(TAG, response.toString());
                        if (response.getStatus().equals("1")) {
                            LogUtil.debug(TAG, response.toString());

                            showToast("操作成功");

                        } else {
                            StorefrontUtils
                                    .showOperationError(response.getStatus());
                        }
                    }
                }, RequestManager.getInstance(
                MyApp.getInstance().getApplicationContext())
                .getErrorListener()) {
            protected HashMap<String, String> getParams() {
                HashMap<String, String> map = StorefrontUtils
                        .buildCommonParams();

                map.put("method", "relieve");
                map.put("storefrontId", "" + repairsData.getStorefrontId());
                if (StringUtil.isNotEmpty(repairsData.getSn())) {
                    map.put("sn", "" + repairsData.getSn());
                }

                if (StringUtil.isNotEmpty(repairsData.getShopID())) {
                    map.put("ShopID", "" + repairsData.getShopID());
                }

                if (StringUtil.isNotEmpty(rejectString)) {
                    map.put("remarks", rejectString);
                }

                map.put("repairs_mid", "" + repairsData.getRepairs_mid());

                map.put("type", "3");


                LogUtil.logError(TAG, "" + map.toString());
                return map;
            }
        };
        return myReq;
    }

    /**
     * Routes scanner and sign-screen results by request code. For the two scan codes, data is read
     * without a null check, so RESULT_OK is expected to carry a "result" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(TAG, "onActivityResult");

        if (data != null) {
            LogUtil.debug(TAG, requestCode + data.toString());
        }

        LogUtil.logError(TAG, activity.toString());

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE_BDJC:
                if (resultCode == RESULT_OK) {

                    mCode = StorefrontUtils.parseQrCode(data.getExtras()
                            .getString("result"));

                    LogUtil.logError(TAG, activity.toString());

                    // Only a code equal to the order's repairs_mid opens the unbind reason dialog.
                    // A parse result equal to the scan-failure message asks for a rescan. Any
                    // other code is treated as the wrong device.
                    if (mCode.equals(repairsData.getRepairs_mid())) {
                        bdjcDialog();
                    } else if (mCode.equals("扫描二维码失败,请重新扫描"))
                        DialogHelper.showAlertDialog(activity, "温馨提醒",
                                "扫描二维码失败,请重新扫描");
                    else {
                        DialogHelper.showAlertDialog(activity, "温馨提醒",
                                "出错啦，不是这台设备，请扫描报修设备");
                    }

                }
                break;
            // The sign screen handles completing the repair itself, so a successful result only
            // closes this screen.
            case SCANNIN_GREQUEST_CODE_COMPLETEREPAIR:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case SCANNIN_GREQUEST_CODE_DD_SIGN:
                if (resultCode == RESULT_OK) {

                    mCode = StorefrontUtils.parseQrCode(data.getExtras()
                            .getString("result"));

                    // Same check as for unbinding: the scanned code must match repairs_mid before
                    // the sign-in is sent.
                    if (mCode.equals(repairsData.getRepairs_mid())) {
                        ddSign();
                    } else if (mCode.equals("扫描二维码失败,请重新扫描"))
                        DialogHelper.showAlertDialog(activity, "温馨提醒",
                                "扫描二维码失败,请重新扫描");
                    else {
                        DialogHelper.showAlertDialog(activity, "温馨提醒",
                                "出错啦，不是这台设备，请扫描报修设备");
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Persists the order key, type and list-refresh flag so restoreData can put them back into
     * MyApp.globalMap when the activity is rebuilt. A playing clip is paused first so playback
     * never outlives the visible screen.
     */
    @Override
    protected void onPause() {
        if ("2".equals(ivVoice.getTag())) {
            stopMusic();
        }
        super.onPause();
        SharedPrefsHelper.putInt(activity, "orderType", orderType);
        SharedPrefsHelper.putString(activity, "KEY_CURRENT_INDENT_CODE", indent);
        SharedPrefsHelper.putString(activity, "KEY_ORDER_LIST_SHOULD_NOTIFY",
                (String) MyApp.globalMap.get("KEY_ORDER_LIST_SHOULD_NOTIFY"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning here after a list-changing action finishes the screen. btnOkBdJcClicked clears
        // activityShouldFinish so the screen stays open when it resumes after the unbind scan,
        // even if the flag is still "true".
        if ("true".equals(MyApp.globalMap.get("KEY_ORDER_LIST_SHOULD_NOTIFY")) && activityShouldFinish) {
            activity.finish();
        }
    }

    /**
     * Only orderType is saved here. The indent and the flags go to shared preferences in onPause.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("orderType", orderType);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Copies back into MyApp.globalMap the three values onPause wrote, under the same keys, so
     * init() finds them again.
     */
    @Override
    protected void restoreData() {
        super.restoreData();

        MyApp.globalMap.put("orderType", SharedPrefsHelper.getInt(activity, "orderType"));
        MyApp.globalMap.put("KEY_CURRENT_INDENT_CODE", SharedPrefsHelper.getString(activity, "KEY_CURRENT_INDENT_CODE"));
        MyApp.globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", SharedPrefsHelper.getString(activity, "KEY_ORDER_LIST_SHOULD_NOTIFY"));


    }

}
