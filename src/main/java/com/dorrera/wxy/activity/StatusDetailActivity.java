/*
 * Shows an order's status history. It reads the current order code from a shared global map, asks
 * the server for that order's status entries and lists one row per entry under the order code.
 * init() runs once the views are bound: it queues the request and sets the title, and the success
 * listener stores the entries and calls refreshDataAndView to build the rows. onPause copies the
 * order code to shared preferences, and restoreData puts it back into the global map.
 */
package com.dorrera.wxy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.OrderStatusDetail;
import com.dorrera.wxy.domain.RepairsStatusData;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.util.DateUtils;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the status history of the current order.
 */
@EActivity(R.layout.activity_status_detail)
public class StatusDetailActivity   extends BaseActivity {

    @ViewById LinearLayout llContent;
    @ViewById TextView tvOrderCode,tvTitle;
    /**
     * Order code sent with the request; it stays "" if the first global map lookup fails.
     */
    String indent  ="";
    /**
     * Entries from the last status "1" response; refreshDataAndView reads it and needs at least
     * one entry.
     */
    List<RepairsStatusData> repairsStatusDataList;

    /**
     * A new request is built on each call; the parameters are built inside getParams rather than
     * up front, so they reflect indent whenever Volley asks for them.
     */
    private GsonRequest<OrderStatusDetail> getOrderStatusDetailRequest(){
        NonNullResponseListener<OrderStatusDetail> successListener = new NonNullResponseListener<OrderStatusDetail>() {
            @Override
            protected void onResponseMy(OrderStatusDetail orderStatusDetail) {
                // The progress dialog is dismissed first, so it closes whatever the status is.
                MyApp.getInstance().dismissProgressDialog();
                LogUtil.debug(TAG, orderStatusDetail.toString());
                // Only status "1" with at least one entry fills the list. Any other status goes to
                // the fetch-error display and leaves the view untouched.
                if (orderStatusDetail.getStatus().equals("1")) {
                    // The list is stored even when empty, but rows are built only if
                    // StringUtil.isNotEmpty accepts it.
                    repairsStatusDataList = orderStatusDetail.getRepairs_status_data();
                    LogUtil.debug(TAG, orderStatusDetail.toString());
                    if (StringUtil.isNotEmpty(repairsStatusDataList)) {
                        refreshDataAndView();
                    }
                } else {
                    StorefrontUtils.showFetchError(orderStatusDetail.getStatus());
                }
            }
        };
        // Network failures go to the shared error listener from RequestManager rather than to a
        // handler in this class.
        Response.ErrorListener errorListener = RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener();
        return new GsonRequest<OrderStatusDetail>(OrderStatusDetail.class,successListener,errorListener){
            @Override
            protected HashMap<String, String> getParams() {
                // The common parameters come first; "method" and "indent" are put on top and
                // replace any same-named common entries.
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();
                params.put("method","schedule");
                // Concatenation turns a null indent into the text "null" rather than failing.
                params.put("indent", ""+indent);
                LogUtil.logError(TAG,params.toString());
                return params;
            }
        };
    }
    private void initDataFromServer(){
        RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueueWithTag(getOrderStatusDetailRequest(), TAG);
    }

    final void refreshDataAndView() {
        // The order code shown comes from the first entry; with an empty list, get(0) throws
        // IndexOutOfBoundsException.
        tvOrderCode.setText(repairsStatusDataList.get(0).getIndent());
        // Rows are appended to llContent without clearing it, so each call adds a full set; with
        // three entries, three rows are added, and only the third has its bottom line hidden.
        for (int i = 0; i < repairsStatusDataList.size(); i++) {
            // Inflated without a parent, so layout attributes on the row's root are ignored and
            // llContent's defaults apply when it is added.
            View itemView = LayoutInflater.from(this).inflate(R.layout.mcode_listview_item,null);
            // The last row's bottom line is hidden so no line trails past the final entry.
            if (i==repairsStatusDataList.size()-1) {
                itemView.findViewById(R.id.iv_line_bottom).setVisibility(View.GONE);
            }
            TextView statueName = (TextView) itemView.findViewById(R.id.tv_statue_name);
            TextView createTime = (TextView) itemView.findViewById(R.id.tv_status_date);
            TextView annmonaToo = (TextView) itemView.findViewById(R.id.annmona_too);
            statueName.setText(repairsStatusDataList.get(i).getStatusname());
            // Each entry's creation time is formatted with the pattern yyyy-MM-dd HH:mm:ss.
            createTime.setText(DateUtils.formatTimestamp(repairsStatusDataList.get(i).getCreatetime(),"yyyy-MM-dd HH:mm:ss"));
            annmonaToo.setText(repairsStatusDataList.get(i).getAnnotation());
            llContent.addView(itemView);
        }
        llContent.invalidate();
        tvOrderCode.invalidate();
    }

    @AfterViews
    public void init() {
        try {
            // A non-String value makes the cast throw; the catch then leaves indent at its
            // previous value, which is "" the first time.
            indent = (String) MyApp.globalMap.get("KEY_CURRENT_INDENT_CODE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each call of init() queues another request, and each successful response appends another
        // set of rows.
        initDataFromServer();
        tvTitle.setText("状态详情");
        fortest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Copies the order code from the global map to preferences so restoreData can put it back
        // later.
        SharedPrefsHelper.putString(activity, "KEY_CURRENT_INDENT_CODE", (String)MyApp.globalMap.get("KEY_CURRENT_INDENT_CODE"));
    }

    @Override
    protected void restoreData() {
        super.restoreData();
        // Puts the saved order code back into the global map, where init() reads it.
        MyApp.globalMap.put("KEY_CURRENT_INDENT_CODE", SharedPrefsHelper.getString(activity, "KEY_CURRENT_INDENT_CODE"));
    }

}
