/*
 * Lists the user's bindings, titled "my bindings", in the shared search layout without tabs.
 * initView reuses the parent's setup, then puts the parent's adapter into its BDJc mode and
 * installs this class's own row handler. getDataFromServer is replaced so that it sends method
 * myrelevance with page, size and search key, and parsed pages flow through tmpList into the
 * parent's refreshDataAndView. Tapping a row stores it in globalMap and opens BDJcActivity_; on
 * return the row is removed or redrawn.
 */
package com.dorrera.wxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.DefaultRetryPolicy;
import com.dorrera.wxy.R;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.SearchStoreBDJcResult;
import com.dorrera.wxy.domain.StorefrontData;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.StorefrontUtils;

import org.androidannotations.annotations.EActivity;

import java.util.HashMap;

@EActivity(R.layout.activity_search_result)
public class SearchResultBdJcActivity extends SearchResultActivity {

    /**
     * The only request code onActivityResult handles; it is also the code used when opening
     * BDJcActivity_.
     */
    private static final int BD_REQUEST_CODE_JC = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Per-instance index of the last opened row, -1 until a row is tapped.
     */
    int recentClickedPosition = -1;

    @Override
    protected void initView() {
        // The parent's setup runs first; the title and the row click listener set below replace
        // whatever it set.
        super.initView();
        keySearch = "";
        tvTitle.setText("我的绑定");
        etSearch.setText(keySearch);
        searchResultListAdapter.setBDJc(true);
        xListView.setOnItemClickListener(onItemClickListener);

        fortest();
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.debug(TAG, "" + position);
            // Positions are one ahead of data indices, so position 1 opens item 0.
            StorefrontData storefrontData = storefrontDataList.get(position - 1);
            recentClickedPosition = position - 1;
            MyApp.globalMap.put("KEY_STOREFRONTDATA", storefrontData);
            Intent intent = new Intent(activity, BDJcActivity_.class);
            startActivityForResult(intent, BD_REQUEST_CODE_JC);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "onActivityResult");
        if (null != data) {
            LogUtil.debug(TAG, requestCode + data.toString());
        }
        switch (requestCode) {
            case BD_REQUEST_CODE_JC:
                // With a row recorded, RESULT_OK drops that row from the adapter and result 1001
                // only redraws. Any other result, or any result before a tap, changes nothing.
                if (-1 != recentClickedPosition) {
                    if (resultCode == RESULT_OK) {
                        searchResultListAdapter.removeData(recentClickedPosition);
                    } else if (resultCode == 1001) {
                        searchResultListAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    protected void getDataFromServer() {
        // The progress dialog is shown only for the first page, so loading later pages does not
        // cover the list.
        if (1 == pageNum) {
            MyApp.getInstance().showProgressDialog(activity, "");
        }

        GsonRequest<SearchStoreBDJcResult> request = getSearchStoreBDJcResultRequest();
        //设置超时重试机制，超时为20s
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueueWithTag(request, TAG);
    }

    GsonRequest<SearchStoreBDJcResult> getSearchStoreBDJcResultRequest() {
        GsonRequest<SearchStoreBDJcResult> request = new GsonRequest<SearchStoreBDJcResult>(
                SearchStoreBDJcResult.class, new NonNullResponseListener<SearchStoreBDJcResult>() {
            @Override
            protected void onResponseMy(SearchStoreBDJcResult response) {
                MyApp.getInstance().dismissProgressDialog();
                xListView.stopLoadMore();
                xListView.stopRefresh();
                LogUtil.debug(TAG, response.toString());
                // Status 1 appends the rows when the list is non-null. If fewer than pageSize rows
                // arrived, it then turns load-more off and shows the no-data footer. Status 2 only
                // ends paging, and any other status shows an error.
                if (response.getStatus().equals("1")) {
                    xListView.setPullLoadEnable(true);
                    if (null != response.getDatas()) {
                        tmpList.addAll(response.getDatas());
                    }
                    if (tmpList.size() < pageSize) {
                        xListView.setPullLoadEnable(false);
                        xListView.showNoData(true);
                    }
                    refreshDataAndView();
                } else if (response.getStatus().equals("2")) {
                    xListView.setPullLoadEnable(false);
                    xListView.showNoData(true);
                } else {
                    StorefrontUtils.showFetchError(response.getStatus());
                }
            }

            @Override
            protected void onResponseMyNull() {
                super.onResponseMyNull();
                // A null reply still closes the dialog.
                MyApp.getInstance().dismissProgressDialog();
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();
                // Unlike the tabbed search, this request sends no trainstatus and no coordinates.
                params.put("method", "myrelevance");
                params.put("p", "" + pageNum);
                params.put("s", "" + pageSize);
                params.put("key", etSearch.getText().toString().trim());
                LogUtil.logError(TAG, params.toString());
                return params;
            }
        };
        return request;
    }
}
