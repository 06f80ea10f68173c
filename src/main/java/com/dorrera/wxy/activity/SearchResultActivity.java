/*
 * Shows a paged list of storefronts matching a search keyword and lets the user open navigation to
 * a chosen one. On setup, the keyword kept by the application fills the search box and page 1 is
 * requested. Each successful response puts its items in tmpList, which refreshDataAndView appends
 * to the adapter and then empties. pageNum and keySearch are shared by the search button, the list
 * listener and the request parameters, so a new search must reset the page and clear both lists
 * before fetching. The keyword is written to shared preferences on pause and read back into the
 * application in restoreData.
 */
package com.dorrera.wxy.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.SearchStoreResult;
import com.dorrera.wxy.domain.StorefrontData;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.DialogHelper;
import com.dorrera.wxy.ui.adapter.SearchResultListAdapter;
import com.dorrera.wxy.ui.xlistview.OnXListViewListener;
import com.dorrera.wxy.ui.xlistview.XListView;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search_result)
public class SearchResultActivity extends BaseActivity {
    Location currentLocation;
    List<StorefrontData> storefrontDataList = new ArrayList<StorefrontData>();
    /**
     * Holds only the latest page's items until refreshDataAndView hands them to the adapter and
     * clears it.
     */
    List<StorefrontData> tmpList = new ArrayList<StorefrontData>();
    SearchResultListAdapter searchResultListAdapter;
    @ViewById
    EditText etSearch;
    @ViewById
    TextView tvCurrentPosition;
    @ViewById
    TextView tvSearch;
    @ViewById
    TextView tvTitle;
    @ViewById
    XListView xListView;
    private int orderType = 0;
    /**
     * One-based page index sent as "p"; page 1 is the only page that shows the progress dialog.
     */
    int pageNum = 1;
    /**
     * Page length sent as "s", and also the size below which load-more is turned off.
     */
    int pageSize = 10;
    boolean showLoading = true;

    String keySearch = "";

    @AfterViews
    void init() {
        keySearch = MyApp.getInstance().getIndexSearchKey() + "";
        initView();
        initData();

        fortest();
    }

    protected void initData() {
        // The location is captured once here; later requests reuse it, and send empty coordinates
        // while it is null.
        currentLocation = MyApp.getInstance().getCurrentLocation();
        getDataFromServer();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.debug(TAG, position + "");
            // The clicked position is one ahead of the data index, so position 1 maps to the first
            // storefront.
            StorefrontData data = storefrontDataList.get(position - 1);
            // The toast only warns; the navigation dialog below still opens with the storefront's
            // address and coordinates.
            if (MyApp.getInstance().getCurrentLocation() == null) {
                MyApp.getInstance().showToast("定位失败，请稍后再试");
            }
            DialogHelper.showNavigationDialog(activity, StringUtil.nullToEmpty(StorefrontUtils.buildAddress(data)), data.getLatitude(), data.getLongitude());
        }
    };

    protected void initView() {
        tvTitle.setText("搜索结果");
        etSearch.setText(keySearch);
        //点击搜索，以新的搜索词重新调用接口搜索
        tvSearch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View v) {
                // The trimmed text replaces the keyword before the refresh, so the next request
                // sends the new term with page 1.
                keySearch = etSearch.getText().toString().trim();
                onRefreshMethod();
            }
        });
        searchResultListAdapter = new SearchResultListAdapter(this, storefrontDataList, R.layout.item_listview_search_result_2);
        xListView.setAdapter(searchResultListAdapter);
        xListView.setOnItemClickListener(onItemClickListener);

        // Both pull gestures start off; load-more is switched on only by a response with status
        // "1".
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        xListView.setXListViewListener(ixListViewListener);
    }

    protected void getDataFromServer() {
        // Only the first page shows a blocking progress dialog; later pages load without it.
        if (1 == pageNum)
            MyApp.getInstance().showProgressDialog(activity, "");
        Request request = getSearchStoreResultRequest();
        // The timeout is 20000 ms, with one retry and a backoff multiplier of 1.0, so a slow
        // request can take two 20-second attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueueWithTag(request, TAG);
    }

    GsonRequest<SearchStoreResult> getSearchStoreResultRequest() {
        return new GsonRequest<SearchStoreResult>(SearchStoreResult.class, new NonNullResponseListener<SearchStoreResult>() {
            @Override
            protected void onResponseMy(SearchStoreResult response) {
                // Every non-null response ends the dialog and both pull states before its status
                // is checked.
                MyApp.getInstance().dismissProgressDialog();
                xListView.stopLoadMore();
                xListView.stopRefresh();

                LogUtil.debug(TAG, response.toString());
                // Status "1" carries results, "2" means there is nothing more to load, and any
                // other value is reported as a fetch error.
                if (response.getStatus().equals("1")) {
                    xListView.setPullLoadEnable(true);

                    if (response.getDatas() != null) {
                        tmpList.addAll(response.getDatas());
                    }
                    //不够数量，说明没有更多数据了
                    if (tmpList.size() < pageSize) {
                        xListView.setPullLoadEnable(false);
                        xListView.showNoData(true);
                    }
                    refreshDataAndView();

                    //没有更多数据
                } else if (response.getStatus().equals("2")) {
                    xListView.setPullLoadEnable(false);
                    xListView.showNoData(true);
                    //其他异常
                } else {
                    StorefrontUtils.showFetchError(response.getStatus());
                }
            }

            @Override
            protected void onResponseMyNull() {
                super.onResponseMyNull();
                MyApp.getInstance().dismissProgressDialog();
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {

            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();
                params.put("method", "findmerchant");
                params.put("p", pageNum + "");
                params.put("s", pageSize + "");
                params.put("trainstatus", "4");
                params.put("key", keySearch);
                // Without a location, both coordinate keys are still sent, with empty values.
                if (currentLocation != null) {
                    params.put("Longitude", currentLocation.getLongitude() + "");
                    params.put("Latitude", currentLocation.getLatitude() + "");
                } else {
                    params.put("Longitude", "");
                    params.put("Latitude", "");
                }
                LogUtil.logError(TAG, params.toString());
                return params;
            }
        };
    }

    protected void onRefreshMethod() {
        // Clearing both lists and resetting pageNum to 1 keeps old results from mixing with the
        // new ones.
        tmpList.clear();
        searchResultListAdapter.clearData();
        pageNum = 1;
        getDataFromServer();
    }

    OnXListViewListener ixListViewListener = new OnXListViewListener() {
        @Override
        public void onRefresh() {
            onRefreshMethod();
        }

        @Override
        public void onLoadMore() {
            // The page number is advanced before fetching, so getParams sends the next page.
            pageNum++;
            getDataFromServer();
        }
    };

    protected void refreshDataAndView() {
        if (tmpList.size() > 0) {
            searchResultListAdapter.addDataInTheEnd(tmpList);
            tmpList.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void restoreData() {
        super.restoreData();
        // Puts the keyword saved in onPause back into the application, where init reads it.
        MyApp.getInstance().setIndexSearchKey(SharedPrefsHelper.getString(activity, "SHARE_INDEXSEARCHKEY"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current keyword under the same key that restoreData reads.
        SharedPrefsHelper.putString(activity, "SHARE_INDEXSEARCHKEY", keySearch);
    }
}
