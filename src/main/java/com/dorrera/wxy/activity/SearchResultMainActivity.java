/*
 * Shows search results using the item layout item_lv_search_main, on top of SearchResultActivity's
 * list and paging fields. A refresh empties the pending list and the adapter, then reloads from
 * page 1. refreshDataAndView appends whatever is waiting in tmpList to the adapter and then
 * empties tmpList.
 */
package com.dorrera.wxy.activity;

import android.os.Bundle;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.ui.adapter.SearchResultBdListAdapter;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.new_search_result_bd)
public class SearchResultMainActivity extends SearchResultActivity {
    SearchResultBdListAdapter searchResultListAdapter;

    @Override
    protected void initView() {
        super.initView();
        searchResultListAdapter = new SearchResultBdListAdapter(this,
                storefrontDataList, R.layout.item_lv_search_main);
        xListView.setAdapter(searchResultListAdapter);

        fortest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KEY_BDTYPE is stored after the parent's onCreate, so any code that reads it during that
        // parent onCreate still sees the earlier value.
        MyApp.globalMap.put("KEY_BDTYPE", "4");
    }

    @Override
    protected void onRefreshMethod() {
        tmpList.clear();
        searchResultListAdapter.clearData();
        pageNum = 1;
        getDataFromServer();
    }

    @Override
    protected void refreshDataAndView() {
        if (tmpList.size() > 0) {
            searchResultListAdapter.addDataInTheEnd(tmpList);
            tmpList.clear();
        }
    }

}
