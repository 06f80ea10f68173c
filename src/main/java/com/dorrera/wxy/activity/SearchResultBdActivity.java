/*
 * Search results for binding work, split into three tabs: pending training, not completed and
 * completed. The selected tab, curClicked, is sent to the server as trainstatus and copied into
 * MyApp.globalMap under KEY_BDTYPE. A search tap or a tab tap goes through onRefreshMethod, which
 * empties the list, resets to page 1 and calls the inherited getDataFromServer. The request built
 * by getSearchStoreResultRequest puts each page into tmpList, and refreshDataAndView moves that
 * page into the adapter. Tapping a row stores the row and the tab in globalMap and opens
 * BDShActivity_ for a result; onActivityResult then redraws or removes that row using
 * recentClickedPosition.
 */
package com.dorrera.wxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.SearchStoreResult;
import com.dorrera.wxy.domain.StorefrontData;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.adapter.SearchResultBdListAdapter;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.StorefrontUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;

/**
 * 绑定
 */
@EActivity(R.layout.activity_search_result)
public class SearchResultBdActivity extends SearchResultActivity {

    /**
     * Request codes used when opening BDShActivity_ from the pending-training and not-completed
     * tabs; the completed tab has no code, so its rows open nothing.
     */
    private static final int BD_REQUEST_CODE_WPX = 1;
    private static final int BD_REQUEST_CODE_WWC = 2;
    /**
     * Index into storefrontDataList of the row last opened, or -1 before any tap. It is static, so
     * there is one value for the class rather than one per screen. onActivityResult ignores every
     * result while it is -1.
     */
    public static int recentClickedPosition = -1;

    @ViewById
    LinearLayout llTab;
    @ViewById
    TextView tvProgressWPX;
    @ViewById
    TextView tvProgressWWC;
    @ViewById
    TextView tvProgressYWC;
    @ViewById
    TextView tvProgressWPXBelow;
    @ViewById
    TextView tvProgressWWCBelow;
    @ViewById
    TextView tvProgressYWCBelow;
    /**
     * 待培训
     */
    int wpx = 1;
    /**
     * 未完成
     */
    int wwc = 2;
    /**
     * 已完成
     */
    int ywc = 3;

    /**
     * Selected tab, one of wpx, wwc or ywc, starting on pending training (1).
     */
    int curClicked = wpx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The search key is cleared before the first load, so the first page is fetched
        // unfiltered; getParams reads the text of etSearch when it builds the key.
        keySearch = "";
        MyApp.globalMap.put("KEY_BDTYPE", "" + curClicked);
        tvTitle.setText("搜索结果");
        etSearch.setText(keySearch);
        tvSearch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View view) {
                keySearch = etSearch.getText().toString().trim();
                onRefreshMethod();
            }
        });

        //初始化适配器
        searchResultListAdapter = new SearchResultBdListAdapter(this, storefrontDataList, R.layout.item_search_result_bd);
        xListView.setAdapter(searchResultListAdapter);
        xListView.setOnItemClickListener(onItemClickListener);
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        xListView.setXListViewListener(ixListViewListener);

        tvProgressWWC.setOnClickListener(onClickEffectiveListener);
        tvProgressYWC.setOnClickListener(onClickEffectiveListener);
        tvProgressWPX.setOnClickListener(onClickEffectiveListener);

        llTab.setVisibility(View.VISIBLE);

        fortest();
    }

    SearchResultBdListAdapter searchResultListAdapter;

    @Override
    protected void onRefreshMethod() {
        // The buffer and the adapter are cleared and pageNum is reset before the fetch. Without
        // this, the first page of a new tab or search would be appended after the old rows.
        tmpList.clear();
        searchResultListAdapter.clearData();
        pageNum = 1;
        getDataFromServer();
    }

    @Override
    protected void refreshDataAndView() {
        // Moves the buffered page into the adapter and then empties the buffer; an empty buffer,
        // such as a status 1 reply with zero rows, changes nothing.
        if (tmpList.size() > 0) {
            searchResultListAdapter.addDataInTheEnd(tmpList);
            tmpList.clear();
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.debug(TAG, "" + position);
            // List positions are one ahead of data indices (position 1 is index 0), so one is
            // subtracted both for the lookup and for recentClickedPosition.
            StorefrontData storefrontData = storefrontDataList.get(position - 1);
            recentClickedPosition = position - 1;
            MyApp.globalMap.put("KEY_STOREFRONTDATA", storefrontData);
            MyApp.globalMap.put("KEY_BDTYPE", "" + curClicked);
            Intent intent = new Intent(activity, BDShActivity_.class);
            // Only the pending-training and not-completed tabs open BDShActivity_. On the
            // completed tab the row is still stored in globalMap, but nothing opens.
            if (curClicked == wpx) {
                startActivityForResult(intent, BD_REQUEST_CODE_WPX);
            } else if (curClicked == wwc) {
                startActivityForResult(intent, BD_REQUEST_CODE_WWC);
            }
        }
    };

    /**
     * Switches tab. The chosen label turns blue with its underline shown, the other two turn grey
     * with their underlines gone, and the list then reloads from page 1. A value other than 1, 2
     * or 3 changes no styling but still stores the tab and reloads.
     */
    final void refreshDataAndView(int which) {
        this.curClicked = which;
        MyApp.globalMap.put("KEY_BDTYPE", "" + curClicked);

        if (curClicked == wwc) {
            tvProgressWWCBelow.setVisibility(View.VISIBLE);
            tvProgressWWC.setTextColor(getResources().getColor(R.color.colorBlue));
            tvProgressYWCBelow.setVisibility(View.GONE);
            tvProgressYWC.setTextColor(getResources().getColor(R.color.colorGray));
            tvProgressWPXBelow.setVisibility(View.GONE);
            tvProgressWPX.setTextColor(getResources().getColor(R.color.colorGray));
        } else if (curClicked == ywc) {
            tvProgressWWCBelow.setVisibility(View.GONE);
            tvProgressWWC.setTextColor(getResources().getColor(R.color.colorGray));
            tvProgressYWCBelow.setVisibility(View.VISIBLE);
            tvProgressYWC.setTextColor(getResources().getColor(R.color.colorBlue));
            tvProgressWPXBelow.setVisibility(View.GONE);
            tvProgressWPX.setTextColor(getResources().getColor(R.color.colorGray));
        } else if (curClicked == wpx) {
            tvProgressWWCBelow.setVisibility(View.GONE);
            tvProgressWWC.setTextColor(getResources().getColor(R.color.colorGray));
            tvProgressYWCBelow.setVisibility(View.GONE);
            tvProgressYWC.setTextColor(getResources().getColor(R.color.colorGray));
            tvProgressWPXBelow.setVisibility(View.VISIBLE);
            tvProgressWPX.setTextColor(getResources().getColor(R.color.colorBlue));
        }
        onRefreshMethod();
    }

    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
        @Override
        public void onClickEffective(View view) {
            switch (view.getId()) {
                case R.id.tvProgressWPX:
                    refreshDataAndView(wpx);
                    break;
                case R.id.tvProgressWWC:
                    refreshDataAndView(wwc);
                    break;
                case R.id.tvProgressYWC:
                    refreshDataAndView(ywc);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "onActivityResult");
        if (null != data) {
            LogUtil.debug(TAG, requestCode + data.toString());
        }
        // The handling depends on the tab at return time and on request codes 2001 and 2002, and
        // every branch needs recentClickedPosition to be set. On this tab either code acts on
        // RESULT_OK or 1001: 2001 only redraws, and 2002 removes the row.
        if (curClicked == wpx) {
            switch (requestCode) {
                case 2001:
                    if (-1 != recentClickedPosition && (resultCode == RESULT_OK || resultCode == 1001)) {
                        searchResultListAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2002:
                    if (-1 != recentClickedPosition && (resultCode == RESULT_OK || resultCode == 1001)) {
                        searchResultListAdapter.removeData(recentClickedPosition);
                    }
                    break;
            }
        } else if (curClicked == wwc) {
            switch (requestCode) {
                case 2001:
                    if (-1 != recentClickedPosition && (resultCode == RESULT_OK || resultCode == 1001)) {
                        searchResultListAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2002:
                    if (-1 != recentClickedPosition) {
                        if (resultCode == RESULT_OK) {
                            searchResultListAdapter.removeData(recentClickedPosition);
                        } else if (resultCode == 1001) {
                            searchResultListAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        } else if (curClicked == ywc) {
            switch (requestCode) {
                case 2001:
                    if (-1 != recentClickedPosition && (resultCode == RESULT_OK || resultCode == 1001)) {
                        searchResultListAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2002:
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
    }

    @Override
    GsonRequest<SearchStoreResult> getSearchStoreResultRequest() {
        GsonRequest<SearchStoreResult> request = new GsonRequest<SearchStoreResult>(
                SearchStoreResult.class, new NonNullResponseListener<SearchStoreResult>() {
            @Override
            protected void onResponseMy(SearchStoreResult response) {
                // The dialog and both list spinners are closed before the status is checked, so
                // they stop whatever the reply says.
                MyApp.getInstance().dismissProgressDialog();
                xListView.stopLoadMore();
                xListView.stopRefresh();
                LogUtil.debug(TAG, response.toString());
                // Status 1 turns load-more on, then turns it off again with the no-data footer if
                // this page is short. For example, with pageSize 10 and 7 rows, 7 < 10, so no
                // further page is offered. tmpList is emptied after each page is moved, so its
                // size here is this page's size.
                if (response.getStatus().equals("1")) {
                    xListView.setPullLoadEnable(true);
                    tmpList.addAll(response.getDatas());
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
                MyApp.getInstance().dismissProgressDialog();
            }
        }, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
            @Override
            protected HashMap<String, String> getParams() {
                // Starts from the shared parameter set and adds method findmerchant, page p, size
                // s, the tab as trainstatus and the trimmed search text as key. These values are
                // read when getParams is called, not when the request is built.
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();
                params.put("method", "findmerchant");
                params.put("p", "" + pageNum);
                params.put("s", "" + pageSize);
                params.put("trainstatus", "" + curClicked);
                params.put("key", etSearch.getText().toString().trim());
                // Without a known location, both coordinates are sent as empty strings instead of
                // being left out.
                if (null != currentLocation) {
                    params.put("Longitude", "" + currentLocation.getLongitude());
                    params.put("Latitude", "" + currentLocation.getLatitude());
                } else {
                    params.put("Longitude", "");
                    params.put("Latitude", "");
                }
                LogUtil.logError(TAG, params.toString());
                return params;
            }
        };
        return request;
    }
}
