/*
 * Lists the equipment of one storefront and lets the user release each binding. init() reads the
 * StorefrontData stored under "KEY_STOREFRONTDATA" in MyApp.globalMap and gives its equipment list
 * to the adapter. getBtnBdJcOnClickRequest builds a "relieve" request for one row, and a status of
 * "1" removes that row. onActivityResult compares a scanned QR code with a row's repairs_mid and
 * turns that row's release button on or off. onPause saves the storefront data to
 * SharedPreferences, and onCreate puts it back into globalMap when the activity is recreated.
 */
package com.dorrera.wxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.Equipment;
import com.dorrera.wxy.domain.StorefrontData;
import com.dorrera.wxy.domain.base.BaseResultDomain;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.ui.adapter.BdJcListAdapter;
import com.dorrera.wxy.ui.xlistview.XListView;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StringUtil;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_bd_order_list)
public class BDJcActivity extends BaseActivity {

	/**
	 * Read by init, by the request params and by the scan check, all by row index into
	 * getEquipment().
	 */
	StorefrontData storefrontData;

	@ViewById
	TextView tvTitle;

	@ViewById
	LinearLayout llNoData;

	@ViewById
	XListView xListView;

	BdJcListAdapter bdJcListAdapter;

	@AfterViews
	void init() {
		// A value of the wrong type in globalMap throws ClassCastException, which is caught here,
		// and the field keeps its previous value; a missing key gives null.
		try {
			storefrontData = (StorefrontData) MyApp.globalMap
					.get("KEY_STOREFRONTDATA");
			LogUtil.debug(TAG, "storefrontData::" + storefrontData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		initView();
		// 测试 调用
		fortest();
	}

	protected void initView() {
		tvTitle.setText("解除绑定");

		bdJcListAdapter = new BdJcListAdapter(this, storefrontData.getEquipment(), 2130968656);
		xListView.setAdapter(bdJcListAdapter);
		// Both pull gestures are off, so the list shows once and never reloads.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
	}

	/**
	 * pos is the row index in the equipment list; jbString is sent as "remarks" only when it is
	 * not empty.
	 */
	public GsonRequest<BaseResultDomain> getBtnBdJcOnClickRequest(final int pos, final String jbString) {
		return new GsonRequest<BaseResultDomain>(BaseResultDomain.class,
				new NonNullResponseListener<BaseResultDomain>() {
					@Override
					protected void onResponseMy(BaseResultDomain data) {
						MyApp.getInstance().dismissProgressDialog();
						LogUtil.debug(TAG, data.toString());
						// Any status other than "1" is passed to showOperationError and leaves the
						// list as it is.
						if (data.getStatus().equals("1")) {
							LogUtil.debug(TAG, data.toString());
							showToast("操作成功");
							// On success the result is set to 1001 first; the block below replaces
							// it with RESULT_OK and closes the screen once no equipment is left.
							setResult(1001);
							bdJcListAdapter.removeData(pos);
							if (storefrontData == null
									|| !StringUtil.isNotEmpty(storefrontData.getEquipment())) {
								setResult(RESULT_OK);
								finish();
							}
						} else {
							StorefrontUtils.showOperationError(data.getStatus());
						}
					}
				}, RequestManager.getInstance(MyApp.getInstance().getApplicationContext())
						.getErrorListener()) {
			@Override
			protected HashMap<String, String> getParams() {
				HashMap<String, String> params = StorefrontUtils.buildCommonParams();

				params.put("method", "relieve");
				if (storefrontData != null && StringUtil.isNotEmpty(storefrontData.getEquipment())) {
					Equipment quipment = storefrontData.getEquipment().get(pos);
					params.put("storefrontId", "" + quipment.getStorefrontId());
					// sn, ShopID and remarks are added only when non-empty, while storefrontId,
					// repairs_mid and type "3" are always added for the row.
					if (StringUtil.isNotEmpty(quipment.getSn()))
						params.put("sn", "" + quipment.getSn());
					if (StringUtil.isNotEmpty(storefrontData.getShopID()))
						params.put("ShopID", "" + storefrontData.getShopID());
					if (StringUtil.isNotEmpty(jbString))
						params.put("remarks", jbString);
					params.put("repairs_mid", "" + quipment.getRepairs_mid());
					params.put("type", "3");
				}

				LogUtil.logError(TAG, params.toString());
				return params;
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			LogUtil.debug(TAG, requestCode + data.toString());
		}
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// The row comes from the adapter's own requestCode minus 1000, not from this method's
			// requestCode; for example, an adapter requestCode of 1002 checks row 2.
			case 1001:
				if (resultCode == RESULT_OK) {
					String qrCode = data.getExtras().getString("result");
					String parseQrCode = StorefrontUtils.parseQrCode(qrCode);
					// A match enables that row's release button and a mismatch disables it;
					// notifyDataSetChanged redraws either way.
					if (parseQrCode.equals(storefrontData.getEquipment().get(bdJcListAdapter.requestCode - 1000).getRepairs_mid())) {
						bdJcListAdapter.setBtnBdJcClickable(bdJcListAdapter.requestCode - 1000);
						bdJcListAdapter.notifyDataSetChanged();
					} else {
						showToast("出错啦，不是这台设备，请扫描对应设备");
						bdJcListAdapter.setBtnBdJcNotClickable(bdJcListAdapter.requestCode - 1000);
						bdJcListAdapter.notifyDataSetChanged();
					}
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This runs before BDJcActivity_ sets the content view that triggers init(), so init()
		// finds the data in globalMap after the activity is recreated.
		if (savedInstanceState != null) {
			MyApp.globalMap.put("KEY_STOREFRONTDATA",
					SharedPrefsHelper.getObject(activity, "KEY_STOREFRONTDATA"));
		}
	}

	/**
	 * Nothing is added to the bundle; the storefront data is saved in onPause instead.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause keeps the stored copy as current as the last visit, so it can be
		// restored after the process is recreated.
		SharedPrefsHelper
				.putObject(activity, "KEY_STOREFRONTDATA", storefrontData);
	}
}
