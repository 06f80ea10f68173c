package com.dorrera.wxy.ui.xlistview;

/**
 * What XListView asks its screen for: a fresh first page, or the next page.
 */
public interface OnXListViewListener {
    void onRefresh();

    void onLoadMore();
}
