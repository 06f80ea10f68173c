/*
 * Shows the details stored for a code passed in by the caller. init binds the title and the call
 * row, reads the "mCode" extra, and then either queues a request or shows the no-data panel. The
 * request sends mCode as "repairs_mid". Its listener switches between llRoot and llNoData
 * according to the status. When a record comes back, the listener keeps it in erWCodeInfo and
 * fills the text views through refreshDataAndView. Tapping the phone row opens a call dialog with
 * whatever number that fill step wrote.
 */
package com.dorrera.wxy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.ErWCodeInfo;
import com.dorrera.wxy.domain.ErWcodeInfoResult;
import com.dorrera.wxy.ui.DialogHelper;
import com.dorrera.wxy.util.DateUtils;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;

@EActivity(R.layout.er_wcode)
public class ErWCodeInfoActivity extends BaseActivity {
	Intent intent = null;
	/**
	 * Set only by a response whose status is "1"; refreshDataAndView reads it and is reached only
	 * after a non-null check.
	 */
	ErWCodeInfo erWCodeInfo ;

	@ViewById
	LinearLayout llRoot;
	@ViewById
	LinearLayout llNoData;
	@ViewById
	TextView tvTitle;
	@ViewById
	TextView tvIOrderMerchantName;
	@ViewById
	TextView tvIOrderMerchantAddress;
	@ViewById
	TextView tvIOrderMerchantTelNum;
	@ViewById
	TextView tvBC;
	@ViewById
	TextView tvDeviceName;
	@ViewById
	TextView tvDeviceCode;
	@ViewById
	TextView tvBdTime;
	@ViewById
	TextView tvM;
	@ViewById
	TextView tvBz;
	@ViewById
	LinearLayout llTelSh;

	/**
	 * Starts empty and is replaced in init by the intent extra, which may be null; init queues the
	 * request only when the extra is non-empty.
	 */
	String mCode = "";
	/**
	 * Builds a new request on each call. Three outcomes hide llRoot and show llNoData: status "1"
	 * with a null code, status "2", and any other status. They differ only in the message shown:
	 * status "2" gets a fixed toast, and other statuses pass the raw status to
	 * StorefrontUtils.showFetchError. Network failures go to the shared error listener from
	 * RequestManager, not to this listener.
	 */
	private GsonRequest<ErWcodeInfoResult> getMCodeInfoRequest() {
		return new GsonRequest<ErWcodeInfoResult>(ErWcodeInfoResult.class, new NonNullResponseListener<ErWcodeInfoResult>() {
			@Override
			protected void onResponseMy(ErWcodeInfoResult response) {
				// Dismissed before branching, so the dialog closes whatever the status is.
				MyApp.getInstance().dismissProgressDialog();
				LogUtil.debug(TAG, response.toString());
				if (response.getStatus().equals("1")) {
					erWCodeInfo = response.getCode();
					LogUtil.debug(TAG, response.toString());

					if (erWCodeInfo != null) {
						llRoot.setVisibility(View.VISIBLE);
						llNoData.setVisibility(View.GONE);
						refreshDataAndView();
					} else {
						llRoot.setVisibility(View.GONE);
						llNoData.setVisibility(View.VISIBLE);
					}
				} else if(response.getStatus().equals("2")){
					showToast("此二维码的信息不存在");
					llRoot.setVisibility(View.GONE);
					llNoData.setVisibility(View.VISIBLE);
				} else {
						llRoot.setVisibility(View.GONE);
						llNoData.setVisibility(View.VISIBLE);
						StorefrontUtils.showFetchError(response.getStatus());
				}
			}
		}, RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).getErrorListener()) {
			@Override
			protected HashMap<String, String> getParams() {
				// Starts from the common parameter map and adds the method name and the code, so
				// each request carries both.
				HashMap<String, String> params = StorefrontUtils.buildCommonParams();
				params.put("method", "repairs_code");
				params.put("repairs_mid", "" + mCode);
				LogUtil.logError(TAG, params.toString());
				return params;
			}
		};
	}

	private void llTelShClicked() {
		// Reads the number back from the displayed text view rather than from erWCodeInfo, so
		// before a record loads it passes that view's current text.
		DialogHelper.showCallDialog((Context) activity, StringUtil.nullToEmpty(tvIOrderMerchantTelNum.getText().toString()));
	}

	/**
	 * Needs erWCodeInfo to be non-null. Every value goes through nullToEmpty, so a missing field
	 * shows as empty text.
	 */
	final void refreshDataAndView(){
		tvIOrderMerchantName.setText(StringUtil.nullToEmpty(erWCodeInfo.getSfname()));
		tvIOrderMerchantAddress.setText(StringUtil.nullToEmpty(erWCodeInfo.getAddress()));
		tvIOrderMerchantTelNum.setText(StringUtil.nullToEmpty(erWCodeInfo.getSfphone()));
		tvBC.setText(StringUtil.nullToEmpty(erWCodeInfo.getBC()));
		// The update time is formatted with a 24-hour pattern, and the result is also wrapped in
		// nullToEmpty, so a null from formatTimestamp shows as empty.
		tvBdTime.setText(StringUtil.nullToEmpty(DateUtils.formatTimestamp(erWCodeInfo.getUpdatetime(),"yyyy-MM-dd HH:mm:ss")));
		tvBz.setText(StringUtil.nullToEmpty(erWCodeInfo.getRemarks()));
		tvDeviceName.setText(StringUtil.nullToEmpty(erWCodeInfo.getSname()));
		tvDeviceCode.setText(StringUtil.nullToEmpty(erWCodeInfo.getSn()));
		tvM.setText(StringUtil.nullToEmpty(erWCodeInfo.getRepairs_mid()));

	}
	@AfterViews
	void init(){

		tvTitle.setText("二维码信息");
		llTelSh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llTelShClicked();
			}
		});
		// Runs once the views are bound: the no-data view below needs them.
		intent = getIntent();
		if(intent!=null){
			mCode = intent.getStringExtra("mCode");
			// A missing or empty extra shows the no-data panel and a toast, and no request is
			// sent.
			if (StringUtil.isNotEmpty(mCode)) {
				RequestManager.getInstance(activity).addToRequestQueueWithTag(getMCodeInfoRequest(), TAG);
			} else {
				llRoot.setVisibility(View.GONE);
				llNoData.setVisibility(View.VISIBLE);
				showToast("M 码不能为空");
			}
		}

		fortest();
	}
}
