/*
 * Shows a web page in a WebView, loading a help page from the app's base URL when the shared
 * page-type value is 1 and a fixed default address otherwise. The page type lives on the app
 * singleton. onPause copies it into shared preferences and onCreate reads it back after a restore,
 * so the type set before launch survives the activity being recreated. Links open inside the same
 * view, and Back walks its history before leaving the screen.
 */
package com.dorrera.wxy.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.SharedPrefsHelper;

public class ShowWebViewActivity extends BaseActivity implements View.OnClickListener {

	WebView mWebView;// 网页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showwebview_layout);

		// A non-null bundle means the activity is being recreated, so the singleton may have lost
		// the value that was set before launch.
		if (savedInstanceState != null) {
			// 防止内存回收，重新启动重新取值
			MyApp.getInstance().setShowWebviewLx((SharedPrefsHelper.getInt(activity, "WEBVIEW_TYPE")));
		}
		// 1 帮助

		String url = "http://www.baidu.com";
		mWebView = (WebView) findViewById(R.id.webView);// 寻找控件
		tvTitle = (TextView) findViewById(R.id.titlebar_textview_title);
		ImageView ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
		ivRefresh.setOnClickListener(this);
		// 设置支持javascript
		mWebView.getSettings().setJavaScriptEnabled(true);
		// The initial scale is a percentage, so pages start at 110 percent.
		mWebView.setInitialScale(110);
		// 支持缩放，但不显示缩放按钮
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setDisplayZoomControls(false);

		// Exposes this activity to page JavaScript under the name wxy.
		mWebView.addJavascriptInterface(this, "wxy");

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				showToast("加载完成");
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// 默认处理：证书错误时取消加载
				super.onReceivedSslError(view, handler, error);
				error.getCertificate();
			}

			// Returning true after loading the URL here keeps every navigation inside this WebView
			// instead of handing it to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				webView.loadUrl(url);
				return true;
			}


		});

		if (1==MyApp.getInstance().getShowWebviewLx()) {
			// 帮助
			tvTitle.setText(getResources().getString(R.string.help));
			url = MyApp.getInstance().getBaseUrl()+"/Repairs/Helptext/servicewx";
		} else if (MyApp.getInstance().getShowWebviewLx() == 0) {

		}

		LogUtil.debug(TAG, "url:" + url);
		mWebView.loadUrl(url);

		fortest();
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	TextView  tvTitle;
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_refresh:
				mWebView.reload();
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Written on every pause so that the restore branch in onCreate has a value to read.
		SharedPrefsHelper.putInt(activity, "WEBVIEW_TYPE", (MyApp.getInstance().getShowWebviewLx()));
	}


}
