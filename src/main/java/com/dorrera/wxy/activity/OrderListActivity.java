/*
 * Shows a paged, pull-to-refresh list of repair orders whose filter (orderType) comes from
 * MyApp.globalMap. init reads orderType, builds the adapter and views, shows a progress dialog and
 * queues the first request. Each server response is staged in tmpList and handed to the adapter by
 * refreshDataAndView. Pull-to-refresh resets to page 1, and load-more moves to the next page.
 * Tapping a row stores its indent code in globalMap and opens BxDetailActivity_. onPause and
 * restoreData carry orderType and the notify flag through SharedPrefsHelper so the list can be
 * rebuilt later.
 */
package com.dorrera.wxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.OrderInfo;
import com.dorrera.wxy.domain.RepairsDataForZD;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.adapter.OrderListAdapter;
import com.dorrera.wxy.ui.xlistview.OnXListViewListener;
import com.dorrera.wxy.ui.xlistview.XListView;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.StorefrontUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Every request goes through getDataFromServer, and every reply comes back through onResponsePro,
 * so subclasses change how data is fetched by overriding those hooks.
 */
@EActivity(R.layout.activity_order_list)
public class OrderListActivity extends BaseActivity {

	@ViewById TextView tvTitle;
	
	@ViewById LinearLayout llNoData;
	
	@ViewById
	XListView xListView;
	
	/**
	 * refreshDataAndView reads orderListItemDomainList, the list handed to this adapter in
	 * initView, to decide whether to hide the empty view.
	 */
	OrderListAdapter orderListAdapter;

	List<RepairsDataForZD> orderListItemDomainList = new ArrayList<RepairsDataForZD>();
	/**
	 * Holds only the rows of the latest response page. refreshDataAndView empties it after passing
	 * them to the adapter, and onRefreshMethod empties it before a reload, so rows are never
	 * appended twice.
	 */
	List<RepairsDataForZD> tmpList = new ArrayList<RepairsDataForZD>();
	
	/**
	 * 订单类别
	 */
	protected int orderType = 0;
	
	/**
	 * One-based page index sent as "p". onRefreshMethod sets it back to 1 and onLoadMore raises it
	 * by one before each request.
	 */
	protected int pageNum = 1;
	
	/**
	 * Sent as "s". A response with fewer rows than this is treated as the last page.
	 */
	protected int pageSize = 10;
	
	private boolean showLoading = true;
	
	/**
	 * XListView counts its header as position 0, so each handler below reads index position-1. For
	 * example, tapping the first order (position 1) reads element 0.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			LogUtil.debug(TAG,position + "");
			// position 0 is the list header
			MyApp.globalMap.put("KEY_CURRENT_INDENT_CODE", orderListItemDomainList.get(position-1).getIndent());
			// Only the transfer-order type (7) also passes the whole row object to the detail
			// screen through globalMap.
			if(7 == orderType){
				MyApp.globalMap.put("KEY_REPAIRSDATA_FOR_ZD", orderListItemDomainList.get(position-1));
			}
			Intent intent = new Intent(activity, BxDetailActivity_.class);
			startActivity(intent);
		}
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the current filter in the saved-state bundle under the same "orderType" key that
		// init looks up in globalMap.
		outState.putInt("orderType", orderType);
	}
	
	/**
	 * Maps orderType to the screen title. Type 0 gives an empty string, and unlisted values such
	 * as 5 fall back to title_order_all. Type 6 also turns on status names in the adapter, so this
	 * must run after orderListAdapter is created, which initView ensures.
	 */
	private String getTitleText(){
		
		String title = "";
		switch (orderType) {
		case 0:
			break;
		case 1:
			title = "待审核";
			break;
		case 2:
			title = "待分配";
			break;
		case 3:
			title = "待接受";
			break;
		case 4:
			title = "已完成";
			break;
		case 6:
			title = "维修中";
			orderListAdapter.setShowStatusName(true);
			break;
		case 7:
			title = "转单查询";
			break;
		case 8:
			title = "拒绝单据";
			break;
		case 11:
			title = "未完待修";
			break;
		default:
			title = getString(R.string.title_order_all);
			break;
		}
		return title;
	}
	
	/**
	 * Sends the request asynchronously under TAG. The list only changes later, when onResponsePro
	 * runs.
	 */
	protected void getDataFromServer(){
		//服务端加载我的订单
		RequestManager.getInstance(activity.getApplicationContext()).addToRequestQueueWithTag(getOrderInfoRequest(),TAG);
	}
	
	/**
	 * The anonymous request reads orderType, pageNum and pageSize only when getParams is called,
	 * so a change to pageNum made before queuing is the one that gets sent.
	 */
	private GsonRequest<OrderInfo>  getOrderInfoRequest(){
		return new GsonRequest<OrderInfo>(OrderInfo.class, new NonNullResponseListener<OrderInfo>() {
			@Override
			protected void onResponseMy(OrderInfo orderInfo) {
				onResponsePro(orderInfo);
			}
		}, RequestManager.getInstance(MyApp.getInstance().getApplicationContext())
			.getErrorListener()){
			@Override
			protected HashMap<String, String> getParams() {
				HashMap<String, String> paramsMap = StorefrontUtils.buildCommonParams();

				// Type 7 uses the Listsjd method and all other types use lists. For example,
				// orderType 2 on page 3 sends method=lists, status=2, p=3, s=10.
				if(7 == orderType){
					paramsMap.put("method","Listsjd");
				}else{
					paramsMap.put("method","lists");
				}
				paramsMap.put("status", orderType + "");
				paramsMap.put("p", pageNum + "");
				paramsMap.put("s", pageSize + "");
				LogUtil.logError(TAG, paramsMap.toString());
				return paramsMap;
			}
		};
	}
	
	/**
	 * If globalMap has no Integer under "orderType", the null unboxing or cast throws, the
	 * exception is caught and orderType keeps its current value. initView must run before the
	 * request because onResponsePro uses the adapter and list view.
	 */
	@AfterViews
	void init(){
		try{
			orderType = (Integer) MyApp.globalMap.get("orderType");
		}catch (Exception e) {
			e.printStackTrace();
		}
		initView();
		MyApp.getInstance().showProgressDialog(activity, "");
		getDataFromServer();
		fortest();
	}
	
	protected void initView(){
		orderListAdapter = new OrderListAdapter(this, orderListItemDomainList, R.layout.order_list_item);
		
		tvTitle.setText(getTitleText());
		xListView.setAdapter(orderListAdapter);
		xListView.setOnItemClickListener(onItemClickListener);
		// Loading more stays off until a full page arrives in onResponsePro.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(ixListViewListener);
	}
	
	@Override
	protected void restoreData() {
		super.restoreData();
		MyApp.globalMap.put("orderType", SharedPrefsHelper.getInt(activity, "orderType"));
		MyApp.globalMap.put("KEY_CURRENT_INDENT_CODE", SharedPrefsHelper.getString(activity, "KEY_CURRENT_INDENT_CODE"));
		MyApp.globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", SharedPrefsHelper.getString(activity, "KEY_ORDER_LIST_SHOULD_NOTIFY"));
	}
	
	/**
	 * Status "1" appends a page, "2" means there are no more rows, and any other status is passed
	 * to showFetchError. For example, with pageSize 10 a reply of 7 rows leaves tmpList at 7,
	 * which is less than 10, so load-more is switched off. The spinners stop first whatever the
	 * status.
	 */
	protected void onResponsePro(OrderInfo orderInfo) {
		MyApp.getInstance().dismissProgressDialog();
		xListView.stopLoadMore();
		xListView.stopRefresh();
		
		LogUtil.debug(TAG, orderInfo.toString());
		if(orderInfo.getStatus().equals("1")){
			xListView.setPullLoadEnable(true);
			
			tmpList.addAll(orderInfo.getRepairs_list());
			if(tmpList.size() <pageSize){
				xListView.setPullLoadEnable(false);
				xListView.showNoData(true);
			}
			refreshDataAndView();
		}else if(orderInfo.getStatus().equals("2")){
			// An empty first page shows the no-data layout. On later pages, only load-more is
			// turned off.
			if(1 == pageNum){
				llNoData.setVisibility(View.VISIBLE);
				xListView.setPullLoadEnable(false);
				xListView.showNoData(true);
			}else{
				xListView.setPullLoadEnable(false);
				xListView.showNoData(true);
			}
			
		}else{
			StorefrontUtils.showFetchError(orderInfo.getStatus());
		}
	}
	
	/**
	 * Clears both the staged rows and the adapter before asking for page 1, so the reload starts
	 * from an empty list.
	 */
	protected void onRefreshMethod(){
		tmpList.clear();
		orderListAdapter.clearData();
		pageNum = 1;
		getDataFromServer();
	}

	/**
	 * After appending staged rows, a "true" notify flag removes the order whose indent code is
	 * under KEY_CURRENT_INDENT_CODE and sets the flag to "false", so the removal happens once.
	 * equals is called on the stored flag, so KEY_ORDER_LIST_SHOULD_NOTIFY must hold a value
	 * before this runs.
	 */
	protected void refreshDataAndView(){
		if(tmpList.size()>0){
			orderListAdapter.addDataInTheEnd(tmpList);
			tmpList.clear();
		}
		
		if(MyApp.globalMap.get("KEY_ORDER_LIST_SHOULD_NOTIFY").equals("true")){
			orderListAdapter.removeOrderByIndent((String)MyApp.globalMap.get("KEY_CURRENT_INDENT_CODE"));
			MyApp.globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", "false");
		}
		
		if(orderListItemDomainList.size()>0){
			llNoData.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running this again on return from another screen applies any removal requested through
		// the notify flag.
		refreshDataAndView();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	OnXListViewListener ixListViewListener = new OnXListViewListener() {

		@Override
		public void onRefresh() {
			onRefreshMethod();
		}

		@Override
		public void onLoadMore() {
			// The page number is raised before the request so that getParams sends the next page.
			pageNum++;
			getDataFromServer();
		}
	};
	
    @Override
	protected void onPause() {
		super.onPause();
		// Persists the filter and the notify flag so restoreData can put them back into globalMap.
		SharedPrefsHelper.putInt(activity, "orderType", orderType);
		SharedPrefsHelper.putString(activity, "KEY_ORDER_LIST_SHOULD_NOTIFY", (String)MyApp.globalMap.get("KEY_ORDER_LIST_SHOULD_NOTIFY"));
	}
}
