/*
 * Shows a storefront's status history and lets the user pick a new status, add a remark and submit
 * it. init() reads the storefront and a device type from MyApp.globalMap, sets up the list and the
 * button, then fetches the history. Each response stages rows in tmpList, and refreshDataAndView
 * moves them into the adapter and redraws llList; on page 1 it also fills the merchant header and
 * the status spinner from the same response. The spinner's index into statusNameShList picks the
 * status that the confirm request sends, and on success the activity sets result 1001 and
 * finishes. onPause writes the shared values through SharedPrefsHelper, and onCreate puts them
 * back into globalMap after a restore.
 */
package com.dorrera.wxy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.ShStatusHistoryItem;
import com.dorrera.wxy.domain.ShStatusResult;
import com.dorrera.wxy.domain.StatusNameSh;
import com.dorrera.wxy.domain.StorefrontData;
import com.dorrera.wxy.domain.base.BaseResultDomain;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.adapter.ShStatusHistoryAdapter;
import com.dorrera.wxy.ui.adapter.SpinnerShStatusAdapter;
import com.dorrera.wxy.ui.xlistview.OnXListViewListener;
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

@EActivity(R.layout.activity_bd_sh_status)
public class BDShStatusActivity extends BaseActivity {

    /**
     * 商户状态列表（换店名、换老板等）
     */
    List<StatusNameSh> statusNameShList = new ArrayList<StatusNameSh>();
    /**
     * Position chosen in spinnerShStatus, used as the index into statusNameShList; it stays 0
     * until the spinner listener reports a selection.
     */
    int spinnerShStatusSelected;
    SpinnerShStatusAdapter spinnerShStatusAdapter;// 每一个条目的适配器
    /**
     * Storefront being edited, taken from MyApp.globalMap in init(). getDataFromServer sends
     * nothing while it is null, and a successful confirm writes the new status name into it.
     */
    StorefrontData storefrontData;
    /**
     * Last list response whose status was "1" or "2"; refreshDataAndView reads its
     * storefront_status list on page 1.
     */
    ShStatusResult shStatusResult;
    @ViewById
    TextView tvTitle;// 标题
    @ViewById
    TextView tvIOrderMerchantName;// 商户名
    @ViewById
    TextView tvIOrderMerchantAddress;// 商户地址
    @ViewById
    TextView tvIOrderMerchantTelNum;// 商户电话
    @ViewById
    TextView tvMerchantStatusOld;// 商户主营和状态 旧
    @ViewById
    EditText etDescriptionShStatus;
    @ViewById
    Button btnOkShStatus;
    @ViewById
    Spinner spinnerShStatus;// 商户换店铺名或换老板
    @ViewById
    LinearLayout llNoData;
    @ViewById
    LinearLayout llList;
        @ViewById
    XListView xListView;
    @ViewById
    LinearLayout llBD;

    private static final int SCANNIN_GREQUEST_CODE = 1;
    private String bdType = "";// 绑定设备的类型

    protected int pageNum = 1;// 页码
    /**
     * With 10000 rows per page, one request normally returns everything. Any page shorter than
     * this, for example 7 rows, turns pull-to-load-more off.
     */
    protected int pageSize = 10000;


    /**
     * xListView
     */
    ShStatusHistoryAdapter shStatusHistoryAdapter;
    List<ShStatusHistoryItem> shStatusHistoryItemList = new ArrayList<ShStatusHistoryItem>();
    /**
     * Staging list for rows just fetched; refreshDataAndView appends it to the adapter and then
     * empties it.
     */
    List<ShStatusHistoryItem> tmpList = new ArrayList<>();
    OnXListViewListener ixListViewListener = new OnXListViewListener() {

        @Override
        public void onRefresh() {
            onRefreshMethod();
        }

        @Override
        public void onLoadMore() {
            // Asks for the next page; its rows are appended to what is shown rather than replacing
            // it.
            pageNum++;
            getDataFromServer();
        }
    };

    /**
     * Pull-to-refresh drops staged and shown rows and goes back to page 1, so the response also
     * fills the header and the spinner again.
     */
    protected void onRefreshMethod() {
        tmpList.clear();
        shStatusHistoryAdapter.clearData();
        pageNum = 1;
        getDataFromServer();
    }

    //中部按钮相关
    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {

        @Override
        public void onClickEffective(View v) {
            switch (v.getId()) {
                case R.id.btnOkShStatus: {
                    // Nothing can be sent before the status list has come in, or when it is empty.
                    if (StringUtil.isEmpty(statusNameShList)) {
                        showToast("暂无可选的商户状态");
                        return;
                    }
                    // isOkShStatus may read statusNameShList at the selected index, so it has to
                    // run after the emptiness check above.
                    if (!isOkShStatus()) {
                        showToast("请输入备注信息");
                        return;
                    }
                    RequestManager.getInstance(activity.getApplicationContext()).addToRequestQueueWithTag(getBtnOkShStatusOnClickRequest(), TAG);
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * 点击确认
     */
    final GsonRequest<BaseResultDomain> getBtnOkShStatusOnClickRequest() {
        return new GsonRequest<BaseResultDomain>(BaseResultDomain.class, new NonNullResponseListener<BaseResultDomain>() {

            @Override
            protected void onResponseMy(BaseResultDomain serverResult) {
                MyApp.getInstance().dismissProgressDialog();
                LogUtil.debug(TAG, serverResult.toString());
                // Status "1" means success; any other value is passed to showOperationError.
                if (serverResult.getStatus().equals("1")) {
                    LogUtil.debug(TAG, serverResult.toString());
                    showToast("操作成功");
                    // Copies the chosen name into storefrontData. 1001 is the only result code set
                    // here, and it is set only on success.
                    storefrontData.setStorefront_status_name(statusNameShList.get(spinnerShStatusSelected).getName() + "");
                    setResult(1001);
                    finish();

                } else {
                    StorefrontUtils.showOperationError(serverResult.getStatus());
                }
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext())
                .getErrorListener()) {

            @Override
            protected HashMap<String, String> getParams() {
                // Common parameters come first. Status and name are both read at the spinner's
                // current index, so they always describe the same entry.
                HashMap<String, String> dataMap = StorefrontUtils.buildCommonParams();
                dataMap.put("method", "train");
                dataMap.put("storefrontId", storefrontData.getId() + "");
                // The remark is trimmed before it is sent.
                dataMap.put("comment", etDescriptionShStatus.getText().toString().trim() + "");
                dataMap.put("status", statusNameShList.get(spinnerShStatusSelected).getStatus() + "");
                dataMap.put("storefront_status_name", statusNameShList.get(spinnerShStatusSelected).getName() + "");

                // 打印日志
                LogUtil.logError(TAG, dataMap.toString());

                return dataMap;
            }

        };
    }

    //获取流水列表
    final void getDataFromServer() {
        // Without a storefront no request is made, so the list, header and spinner stay empty, and
        // the confirm button only shows the "no status" toast.
        if(storefrontData != null) {
            LogUtil.debug(TAG + "storefrontDatastorefrontData", storefrontData.toString());
            RequestManager.getInstance(activity.getApplicationContext()).addToRequestQueueWithTag(getShStatusResultRequest(), TAG);
        } else {
            LogUtil.logError(TAG + "storefrontDatastorefrontData","is null storefrontData");
        }
    }
    /**
     * 查询商户状态列表
     */
    private GsonRequest<ShStatusResult> getShStatusResultRequest() {
        return new GsonRequest<ShStatusResult>(ShStatusResult.class, new NonNullResponseListener<ShStatusResult>() {
            @Override
            protected void onResponseMy(ShStatusResult serverResult) {
                MyApp.getInstance().dismissProgressDialog();
                // Both stop calls run on every response, so the pull header and footer are reset
                // whatever the status.
                xListView.stopLoadMore();
                xListView.stopRefresh();
                LogUtil.debug(TAG, serverResult.toString());
                // Status "1" carries rows, "2" is handled as an empty page, and any other value
                // goes to showFetchError.
                if (serverResult.getStatus().equals("1")) {
                    shStatusResult = serverResult;
                    // Load-more is enabled first and turned off again below when the page came
                    // back short.
                    xListView.setPullLoadEnable(true);
                    if (serverResult.getDatas() != null) {
                        tmpList.addAll(serverResult.getDatas());
                    }
                    // This is checked before refreshDataAndView runs, because that method empties
                    // tmpList.
                    if (tmpList.size() < pageSize) {
                        xListView.setPullLoadEnable(false);
                        xListView.showNoData(true);
                    }
                    LogUtil.debug(TAG, serverResult.toString());
                    refreshDataAndView();
                } else if (serverResult.getStatus().equals("2")) {
                    shStatusResult = serverResult;
                    LogUtil.debug(TAG, serverResult.toString());
                    // Still called so that, on page 1, the header and spinner are filled even when
                    // there is no history.
                    refreshDataAndView();
                    // 若为空
                    if (pageNum == 1) {
                        llNoData.setVisibility(View.VISIBLE);
                        xListView.setPullLoadEnable(false);
                        xListView.showNoData(true);
                    } else {
                        xListView.setPullLoadEnable(false);
                        xListView.showNoData(true);
                    }
                } else {
                    StorefrontUtils.showFetchError(serverResult.getStatus());
                }
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {

            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> dataMap = StorefrontUtils.buildCommonParams();
                // The page number is sent as p and the page size as s.
                dataMap.put("method", "storemarks");
                dataMap.put("storefrontId", storefrontData.getId() + "");

                dataMap.put("p", pageNum + "");
                dataMap.put("s", pageSize + "");

                // 打印日志
                LogUtil.logError(TAG, dataMap.toString());

                return dataMap;
            }

        };
    }

    /***
     * 返回一条商户状态记录的视图
     */
    private LinearLayout getbdDataView(ShStatusHistoryItem itemData) {

        // Inflated without a parent, so the layout parameters on the XML root are not applied;
        // llList.addView then gives the row default ones.
        LinearLayout llBdData = (LinearLayout) getLayoutInflater().inflate(R.layout.item_lv_bd_status, null);

        TextView tvBehavior = (TextView) llBdData.findViewById(R.id.tvBehavior);
        TextView tvTime = (TextView) llBdData.findViewById(R.id.tvTime);
        TextView tvRemark = (TextView) llBdData.findViewById(R.id.tvRemark);
        TextView tvType = (TextView) llBdData.findViewById(2131624098);
        TextView tvName = (TextView) llBdData.findViewById(2131624099);

        tvBehavior.setText("商户状态 :\t" + StringUtil.nullToEmpty(itemData.getStorefront_status_name()));
        tvRemark.setText("备注信息 :\t" + StringUtil.nullToEmpty(itemData.getComment()));
        tvTime.setText(DateUtils.formatTimestamp(itemData.getAddtime(), "yyyy-MM-dd HH:mm:ss"));

        return llBdData;
    }

    @AfterViews
    void init() {
        try {
            // A cast throws if globalMap holds another type. The catch only prints it, and setup
            // goes on with whatever had been assigned.
            bdType = (String) MyApp.globalMap.get("KEY_BDTYPE");
            storefrontData = (StorefrontData) MyApp.globalMap.get("KEY_STOREFRONTDATA");

            LogUtil.debug(TAG, "statusNameShList::" + statusNameShList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must come first, because it creates the adapter and the list listener that the
        // response from initData and later refreshes rely on.
        initView();// 初始化界面及数据
        initData();// 填充数据，初始化选择器数据
        initListener();// 初始化监听
        // 测试
        fortest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only after a restore: rebuilds the globalMap entries from what onPause stored. The
        // subclass binds views and runs init() after this method returns, so init() sees these
        // values.
        if (savedInstanceState != null) {
            MyApp.globalMap.put("KEY_BDTYPE", SharedPrefsHelper.getString(activity, "KEY_BDTYPE"));
            MyApp.globalMap.put("KEY_STOREFRONTDATA", SharedPrefsHelper.getObject(activity, "KEY_STOREFRONTDATA"));
            MyApp.globalMap.put("KEY_STOREFRONT_STATUS_NAME", SharedPrefsHelper.getObject(activity, "KEY_STOREFRONT_STATUS_NAME"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause so that a later restore in onCreate can put them back into
        // globalMap.
        SharedPrefsHelper.putString(activity, "KEY_BDTYPE", bdType);
        SharedPrefsHelper.putObject(activity, "KEY_STOREFRONTDATA", storefrontData);
        SharedPrefsHelper.putObject(activity, "KEY_STOREFRONT_STATUS_NAME", statusNameShList);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 填充数据，初始化选择器数据
     */
    private void initData() {
        getDataFromServer();//获取流水列表
    }

    /**
     * 初始化界面及数据
     */
    private void initView() {
        tvTitle.setText("商户状态");

        /** 设置适配器 */
        shStatusHistoryAdapter = new ShStatusHistoryAdapter(this, shStatusHistoryItemList, R.layout.item_lv_bd_status);
        xListView.setAdapter(shStatusHistoryAdapter);
        // Load-more stays off until a response with status "1" turns it on.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(ixListViewListener);
        xListView.setOnTouchListener(ViewUtils.touchListener);


        // bdType comes from globalMap in init(); when it is "4", the llBD section is hidden.
        if ("4".equals(bdType)) {
            llBD.setVisibility(View.GONE);
        }

    }

    /**
     * 是否可以点击确定
     */
    final boolean isOkShStatus() {
        // && binds tighter than ||, so this is true when the remark is non-empty, or when the
        // selected status is neither 换老板 nor 换店名. For example, 换店名 with an empty remark gives
        // false, while any other status with an empty remark gives true.
        return !StringUtil.isEmpty(etDescriptionShStatus.getText().toString()) || !statusNameShList.get(spinnerShStatusSelected).getName()
                .equals("换老板") && !statusNameShList.get(spinnerShStatusSelected).getName().equals("换店名");
    }


    private void initListener() {
        btnOkShStatus.setOnClickListener(onClickEffectiveListener);
        etDescriptionShStatus.setOnTouchListener(ViewUtils.touchListener);
    }

    /**
     * 加载所有控件数据
     */
    protected void refreshDataAndView() {

        // 处理列表中的数据
        if (tmpList.size() > 0) {
            // Rows are appended, not replaced; onRefreshMethod clears the adapter before a refresh
            // so they are not doubled.
            shStatusHistoryAdapter.addDataInTheEnd(tmpList);
            shStatusHistoryAdapter.notifyDataSetChanged();
            tmpList.clear();
        }

        if (shStatusHistoryItemList.size() > 0) {
            llNoData.setVisibility(View.GONE);

            /** 下方列表 展示商户状态记录 */
            llList.removeAllViews();
            for (int i = 0; i < shStatusHistoryItemList.size(); i++) {
                LinearLayout llbddateitem = getbdDataView(shStatusHistoryItemList.get(i));
                llList.addView(llbddateitem);
            }
        }

        // 若加载是首次
        if (pageNum == 1) {
            // 上方 商户信息
            tvMerchantStatusOld.setText(StorefrontUtils.describeUnboundSums(storefrontData));
            // The header and spinner are set only on page 1; load-more pages leave them unchanged.
            tvIOrderMerchantName.setText(StorefrontUtils.getStorefrontName(storefrontData));
            tvIOrderMerchantAddress.setText(StringUtil.nullToEmpty(StorefrontUtils.buildAddress(storefrontData)));
            tvIOrderMerchantTelNum.setText(StringUtil.nullToEmpty(storefrontData.getSfphone()));// phone

            // 商户换店铺名或换老板
            statusNameShList = shStatusResult.getStorefront_status();
            // Replaces the list the confirm button reads. If the server sent no statuses, no
            // adapter or listener is set on the spinner.
            if (statusNameShList != null && statusNameShList.size() > 0) {
                spinnerShStatus = (Spinner) findViewById(R.id.spinnerShStatus);
                spinnerShStatusAdapter = new SpinnerShStatusAdapter(activity, statusNameShList, R.layout.my_simple_spinner_item2);
                spinnerShStatus.setAdapter(spinnerShStatusAdapter);
                spinnerShStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Only the index is kept; the entry itself is looked up in
                        // statusNameShList when the request is built.
                        spinnerShStatusSelected = i;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }

                });
            }
        }

    }

}
