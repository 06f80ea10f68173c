/*
 * Progress-query screen built on the order list. It lists Listsjd orders split into two tabs: wwc
 * requests status 12 and ywc requests status 4. It replaces the parent's request so that getParams
 * picks the status from curClicked instead of orderType, and it sets up its own tab views and
 * title. onCreate starts the first load, so init here only prepares the views. Tapping a tab moves
 * the underline and colours, then reuses the inherited refresh path, which clears the list and
 * fetches page 1. Paging, response handling and row taps come from OrderListActivity.
 */
package com.dorrera.wxy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.OrderInfo;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.adapter.OrderListAdapter;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.StorefrontUtils;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 进度查询
 * method: Listsjd
 */
@EActivity(R.layout.activity_progress_query_list)
public class ProgressQueryList2Activity extends OrderListActivity {

	/**
	 * Tab identifiers compared against curClicked. They are not sent to the server; getParams
	 * turns them into status codes.
	 */
	int wwc = 1;
	int ywc = 2;
	
	/**
	 * The unfinished tab (status 12) is selected when the screen first loads.
	 */
	int curClicked = wwc;
	
	/**
	 * Hides the parent's tvTitle, so the lookup of tv_title and the title set in initView both use
	 * this field.
	 */
	@ViewById TextView tvTitle;
	@ViewById TextView tvProgressWWC;
	@ViewById TextView tvProgressYWC;
	@ViewById TextView tvProgressWWCBelow;
	@ViewById TextView tvProgressYWCBelow;
	
	
	@Override
	protected void getDataFromServer() {
		RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueueWithTag(getOrderInfoRequest(),TAG);
	}
	
	@Override
	@AfterViews
	void init() {
		initView();
		fortest();
	}
	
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

				paramsMap.put("method","Listsjd");
				// The selected tab becomes the status code: wwc gives 12 and ywc gives 4. The page
				// values follow the inherited pageNum and pageSize, for example p=1 and s=10 after
				// a tab switch.
				if(curClicked == wwc){
					paramsMap.put("status", "12");
				}else if(curClicked == ywc){
					paramsMap.put("status", "4");
				}
				paramsMap.put("p", pageNum + "");
				paramsMap.put("s", pageSize + "");
				LogUtil.logError(TAG, paramsMap.toString());
				return paramsMap;
			}
		};
	}
	
	/**
	 * Routes taps on either tab to refreshDataAndView(int) and ignores other views.
	 */
	DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
		@Override
		public void onClickEffective(View v) {
			switch (v.getId()) {
			case R.id.tv_progress_wwc:
				refreshDataAndView(wwc);
				break;
			case R.id.tv_progress_ywc:
				refreshDataAndView(ywc);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Overloads the inherited no-arg refreshDataAndView. It stores the chosen tab first so the
	 * next getParams uses it, shows the underline and black text on the chosen tab and dark gray
	 * on the other, then reloads from page 1. Tapping the tab that is already selected still
	 * reloads.
	 */
	final void refreshDataAndView(int which){
		curClicked = which;
		if(curClicked == wwc){
			tvProgressWWCBelow.setVisibility(View.VISIBLE);
			tvProgressWWC.setTextColor(getResources().getColor(R.color.black));
			tvProgressYWCBelow.setVisibility(View.GONE);
			tvProgressYWC.setTextColor(getResources().getColor(R.color.dark_gray));
		}else if(curClicked == ywc){
			tvProgressWWCBelow.setVisibility(View.GONE);
			tvProgressWWC.setTextColor(getResources().getColor(R.color.dark_gray));
			tvProgressYWCBelow.setVisibility(View.VISIBLE);
			tvProgressYWC.setTextColor(getResources().getColor(R.color.black));
		}
		onRefreshMethod();
	}
	
	@Override
	protected void initView() {
		tvTitle.setText("进度查询");
		tvProgressWWC.setOnClickListener(onClickEffectiveListener);
		tvProgressYWC.setOnClickListener(onClickEffectiveListener);
		
		// Status names are always shown because one list mixes orders in different states.
		orderListAdapter = new OrderListAdapter(this, orderListItemDomainList, R.layout.order_list_item);
		orderListAdapter.setShowStatusName(true);
		xListView.setAdapter(orderListAdapter);
		xListView.setOnItemClickListener(onItemClickListener);
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(ixListViewListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The first request is sent right after the parent's onCreate, and the reply is handled
		// asynchronously by onResponsePro.
		super.onCreate(savedInstanceState);
		MyApp.getInstance().showProgressDialog(activity, "");
		getDataFromServer();
	}
	
}
