/*
 * Completes a repair order on leaving the store: it gathers a signature, an optional scanned M
 * code, a typed description and the device location, then posts them as one "sign" request. The
 * order code, M code and scan flag travel through MyApp.globalMap. onPause saves them to shared
 * preferences and restoreData puts them back into the map, where init reads them. The signature
 * bitmap is taken from MyApp's shared sign image list on a background thread and shown on the UI
 * thread. A successful submit sets shared flags, clears the M code and returns RESULT_OK to the
 * caller.
 */
package com.dorrera.wxy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MipcaActivityCapture;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.base.BaseResultDomain;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.MultipartRequest2;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.DialogHelper;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Trace;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_doorgetmcode)
public class SignEnsureActivity extends BaseActivity {
    private static final String TAG = "SignEnsureActivity";
    private static final int SIGN_GREQUEST_CODE_COMPLETEREPAIR_3 = 3; //进入签名界面
    private static final int SCANNIN_GREQUEST_CODE_COMPLETEREPAIR_2 = 2; //进入扫一扫。

    @ViewById(R.id.save)
    Button save;
    @ViewById(R.id.btn_now_sign)
    Button reSign;
    @ViewById(R.id.img)
    ImageView img;

    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvScan;
    @ViewById
    TextView tvSign;
    @ViewById
    TextView tvM;
    @ViewById
    Button btnOk;
    @ViewById
    RelativeLayout rlM;

    private int height;

    /**
     * Signature bitmap shown as the background of img. It is written on a background thread by
     * prepareSignImg and read afterwards on the UI thread.
     */
    Bitmap mBitmap;
    /**
     * Snapshot taken in btnOkOnClicked. getParams reads it again when Volley builds the request
     * body.
     */
    Location currentLocation;
    @ViewById(R.id.et_description)
    EditText etDescription;

    private String mCode = "";
    /**
     * Order code read from globalMap in init and sent as "indent". If the key is absent it is
     * null, and null + "" becomes the text "null".
     */
    String indent = "";
    /**
     * Base64 PNG of mBitmap, filled by prepareSignImg.
     */
    private String bitmapString = "";
    /**
     * The "src" extra returned by the signing screen. While it is empty, submission is refused;
     * turnToSignActivity resets it.
     */
    String srcUrl = "";
    /**
     * Only the exact string "true" makes an M code mandatory, and only "false" hides rlM. Any
     * other value, including null from globalMap, does neither.
     */
    private String mCodeShouldScan = "true";

    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
        @Override
        public void onClickEffective(View v) {
            switch (v.getId()) {
                case R.id.btnOk:
                    btnOkOnClicked();
                    break;
                case R.id.tvSign:
                	turnToSignActivity();
                    break;
                case R.id.tvScan:
                    Intent mIntent = new Intent();
                    mIntent.setClass(activity, MipcaActivityCapture.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The scan result returns through onActivityResult under request code 2.
                    startActivityForResult(mIntent, SCANNIN_GREQUEST_CODE_COMPLETEREPAIR_2);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and stops.
     * Example: with a location and a signature but a description of only spaces, the trimmed text
     * is empty, so the description toast appears and nothing is sent. Only when every check passes
     * is the request enqueued.
     */
    final void btnOkOnClicked() {
        //判断是否当前位置，进行数据提交
        currentLocation = MyApp.getInstance().getCurrentLocation();
        if (currentLocation == null) {
            // Only the location failure also dismisses the shared progress dialog.
            MyApp.getInstance().dismissProgressDialog();
            showToast("定位失败，请稍后再试");
        } else if (StringUtil.isEmpty(srcUrl)) {
            showToast("请确认签名信息存在");
        } else if (StringUtil.isEmpty(etDescription.getText().toString().trim())) {
            showToast("请输入完成方法");
        } else if ("true".equals(mCodeShouldScan) && StringUtil.isEmpty(tvM.getText().toString().trim())) {
            showToast("请确认M码信息存在");
        } else {
            RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueue(getBtnOkOnClickRequest());
        }
    }

    private void doUploadTest() {
        String httpUrl = MyApp.getInstance().getBaseUrl() + "/Repairs/index/upload";
        HashMap<String, String> params = new HashMap<String, String>();
        File file = new File("/sdcard/0/aa.jpg");
        File file1 = new File("/sdcard/0/aa.jpg");
        if (!file.exists()) {
            Toast.makeText(getApplicationContext(), "图片不存在，测试无效", Toast.LENGTH_SHORT)
                    .show();
        } else {
            List<File> files = new ArrayList<File>();
            files.add(file);
            files.add(file1);
            MultipartRequest2 mr2 = new MultipartRequest2(httpUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(getApplicationContext(),
                                    "uploadSuccess,response = " + response,
                                    Toast.LENGTH_SHORT).show();
                            Log.i("UploadDemo", "success,response = " + response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "uploadError,response = "
                                            + error.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                            Log.i("UploadDemo", "error,response = "
                                    + error.getMessage());
                        }
                    }, "mypic", files, params);

            RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueue(mr2);
        }
    }


    /**
     * Builds the submit request, whose JSON reply is parsed into BaseResultDomain. Status "1"
     * means success, and status "5" means the scanned QR code is not this store's. Any other
     * status goes to StorefrontUtils.showOperationError. Network failures use RequestManager's
     * shared error listener.
     */
    private GsonRequest<BaseResultDomain> getBtnOkOnClickRequest() {
        GsonRequest<BaseResultDomain> getOk = new GsonRequest<BaseResultDomain>(
                BaseResultDomain.class,
                new NonNullResponseListener<BaseResultDomain>() {
                    @Override
                    protected void onResponseMy(BaseResultDomain response) {
                        MyApp.getInstance().dismissProgressDialog();
                        LogUtil.debug(TAG, response.toString());
                        if (response.getStatus().equals("1")) {
                            LogUtil.debug(TAG, response.toString());
                            // 如果是提交签字，直接返回上一界面
                            showToast("操作成功");
                            // Sets a shared flag for other screens to read.
                            MyApp.globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", "true");
                            // The scanned code belongs to this order only.
                            MyApp.globalMap.put("KEY_M_CODE", "");
                            // The result is set before finish so the caller receives RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        } else if (response.getStatus().equals("5")) {
                            showToast("此二维码非本店二维码，请重新扫描\n");
                        } else {
                            StorefrontUtils.showOperationError(response.getStatus());
                        }
                    }
                }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams() {
                // Starts from the common parameters and adds the fixed "method" and "status"
                // values. Each value is joined with "" to make it a string; a longitude of 116.4,
                // for example, becomes "116.4".
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();
                params.put("method", "sign");
                params.put("Longitude", currentLocation.getLongitude() + "");
                params.put("Latitude", currentLocation.getLatitude() + "");
                params.put("status", "4");
                params.put("describe", etDescription.getText().toString().trim() + "");
                params.put("indent", indent + "");
                // The M code is taken from the text view rather than mCode, so it is whatever is
                // currently displayed.
                params.put("repairs_mid_x", tvM.getText().toString().trim() + "");
                params.put("signature", srcUrl + "");
                LogUtil.logError(TAG, params.toString());
                return params;
            }
        };
        return getOk;
    }

    /**
     * Encodes mBitmap as PNG; the quality argument has no effect on this lossless format. It then
     * Base64-encodes the bytes with DEFAULT flags, which insert line breaks. Any exception, such
     * as mBitmap being null, is logged and gives "".
     */
    private String getUploadSignatureString() {
        String result = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] signImg = baos.toByteArray();
            LogUtil.debug(TAG, "signImgSize:" + signImg.length);

            result = Base64.encodeToString(signImg, 0, signImg.length, Base64.DEFAULT);
        } catch (Exception e) {
            LogUtil.debug(TAG, "bitmap to String error!");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses only the first image in the shared list. If the list is empty, mBitmap keeps its
     * previous value and the failure message is returned.
     */
    private String prepareSignImg() {
        String result = "显示签名失败";
        try {
            int imgCount = MyApp.getInstance().getSignImgList().size();
            LogUtil.debug(TAG, "imgCount" + imgCount);
            if (imgCount > 0) {
                mBitmap = MyApp.getInstance().getSignImgList().get(0);
                bitmapString = getUploadSignatureString();
                result = "显示签名成功";
            }
        } catch (Exception e) {
            result = "显示签名失败";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * AsyncTask path that composes the shared sign images into one bitmap off the UI thread and
     * then shows it.
     */
    private void showSignImg() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String result = "显示签名失败";
                try {
                    int imgCount = MyApp.getInstance().getSignImgList().size();

                    LogUtil.debug(TAG, "imgCount" + imgCount);

                    if (imgCount > 0) {
                        mBitmap = MyApp.getInstance().getSignImgList().get(0);
                        result = "显示签名成功";
                    } else {
                        Bitmap tempBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.sign_empty);
                        Bitmap bitmap = tempBmp.copy(Bitmap.Config.ARGB_8888, true);
                        // 每行最多 5 个签名
                        Bitmap NewBmp = Bitmap.createScaledBitmap(bitmap, MyApp.getInstance().getSignWidth() * imgCount, MyApp.getInstance().getSignWidth() * (imgCount / 5 + 1) * 2 / 3, false);
                        Canvas canvas = new Canvas(NewBmp);
                        for (int i = 0; i < imgCount; i++) {
                            // Images are laid out in rows of five, and each cell is one sign width
                            // wide and two thirds of it tall. Image 7 lands in column 2, row 1, at
                            // x = 2w and y = w * 2 / 3.
                            canvas.drawBitmap(MyApp.getInstance().getSignImgList().get(i), (i % 5) * MyApp.getInstance().getSignWidth(), (i / 5) * MyApp.getInstance().getSignWidth() * 2 / 3, null);
                        }
                        mBitmap = NewBmp;
                        result = "显示签名成功";
                    }
                } catch (Exception e) {
                    result = "显示签名失败";
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String toastMsg) {
                super.onPostExecute(toastMsg);
                showToast(toastMsg);
                // The list is cleared after use so a later round starts empty.
                MyApp.getInstance().getSignImgList().clear();
                img.setBackgroundDrawable(new BitmapDrawable(mBitmap));
            }
        }.execute();
    }

    /**
     * Clears the shared image list and srcUrl before opening the signing screen. If the user backs
     * out there, no old signature can still be submitted. The result comes back under request code
     * 3.
     */
    final void turnToSignActivity() {
        MyApp.getInstance().getSignImgList().clear();
        srcUrl = "";
        Intent mIntent = new Intent(SignEnsureActivity.this, SignActivity_.class);
        startActivityForResult(mIntent, SIGN_GREQUEST_CODE_COMPLETEREPAIR_3);
    }

    /**
     * Casts from globalMap throw ClassCastException for non-String values, and that is caught. A
     * missing key just yields null.
     */
    @AfterViews
    public void init() {
        try {
            indent = (String) MyApp.globalMap.get("KEY_CURRENT_INDENT_CODE");
            mCode = (String) MyApp.globalMap.get("KEY_M_CODE");
            mCodeShouldScan = (String) MyApp.globalMap.get("KEY_M_CODE_SHOULD_SCAN");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs in the background and returns at once, so the image appears later.
        showSignImgMy();

        tvTitle.setText("完成离店");
        tvM.setText(mCode);
        etDescription.setHint("请输入完成方法");
        // save and reSign have ids with no case in the listener's switch, so their clicks reach
        // the default branch.
        save.setOnClickListener(onClickEffectiveListener);
        reSign.setOnClickListener(onClickEffectiveListener);
        tvScan.setOnClickListener(onClickEffectiveListener);
        tvSign.setOnClickListener(onClickEffectiveListener);
        btnOk.setOnClickListener(onClickEffectiveListener);

        if ("false".equals(mCodeShouldScan)) {
            rlM.setVisibility(View.GONE);
        }

        fortest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(TAG, "onActivityResult");
        if (data != null) {
            LogUtil.debug(TAG, requestCode + data.toString());
        }
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SIGN_GREQUEST_CODE_COMPLETEREPAIR_3:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    srcUrl = bundle.getString("src");
                    showSignImgMy();
                }
                break;
            case SCANNIN_GREQUEST_CODE_COMPLETEREPAIR_2:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    mCode = bundle.getString("result");
                    mCode = StorefrontUtils.parseQrCode(mCode);
                    // parseQrCode reports failure by returning this exact message, so the
                    // comparison must match its text.
                    if (mCode.equals(("扫描二维码失败,请重新扫描"))) {
                        DialogHelper.showAlertDialog(activity, "温馨提醒",
                                "扫描二维码失败,请重新扫描");
                    } else {
                        tvM.setText(mCode);
                        // Also stored in globalMap so restoreData and later visits see it; onPause
                        // saves it to preferences.
                        MyApp.globalMap.put("KEY_M_CODE", mCode);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        DialogHelper.showDialog(activity, "温馨提醒",
                "操作未完成，确认要退出当前界面吗? ", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirmed exit clears the M code in both memory and preferences (the
                        // field too, which onPause writes back), so the next visit starts without it.
                        mCode = "";
                        MyApp.globalMap.put("KEY_M_CODE", "");
                        SharedPrefsHelper.putString(activity, "KEY_M_CODE", "");
                        MyApp.getInstance().getSignImgList().clear();
                        finish();
                    }
                }, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showSignImgMy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPrefsHelper.putString(activity, "KEY_CURRENT_INDENT_CODE", indent);
        SharedPrefsHelper.putString(activity, "KEY_M_CODE", mCode);
        SharedPrefsHelper.putString(activity, "KEY_M_CODE_SHOULD_SCAN", mCodeShouldScan);
    }

    @Override
    protected void restoreData() {
        super.restoreData();
        MyApp.globalMap.put("KEY_CURRENT_INDENT_CODE", SharedPrefsHelper.getString(activity, "KEY_CURRENT_INDENT_CODE"));
        MyApp.globalMap.put("KEY_M_CODE", SharedPrefsHelper.getString(activity, "KEY_M_CODE"));
        MyApp.globalMap.put("KEY_M_CODE_SHOULD_SCAN", SharedPrefsHelper.getString(activity, "KEY_M_CODE_SHOULD_SCAN"));
    }

    /**
     * The generated subclass runs this on a background thread. showSignImgOk is posted to the UI
     * thread only after prepareSignImg has set mBitmap.
     */
    @Background
    @Trace
    void showSignImgMy() {
        String result;
        result = prepareSignImg();
        showSignImgOk(result);
    }

    @UiThread
    void showSignImgOk(String toastMsg) {
        MyApp.getInstance().getSignImgList().clear();
        img.setBackgroundDrawable(new BitmapDrawable(mBitmap));
    }
}
