/*
 * Subclass that the launch intents target; it connects view binding to the activity lifecycle.
 * onCreate installs this instance's notifier while the superclass is created, which registers this
 * object as a listener, and then sets the layout. Each setContentView overload notifies the
 * listener. onViewChanged then looks up every @ViewById field and calls init. The static intent
 * methods return a builder suited to the caller's type.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ErWCodeInfoActivity_ extends ErWCodeInfoActivity implements HasViews, OnViewChangedListener {
	/**
	 * One notifier per instance; it holds the listener registered in init_.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static ErWCodeInfoActivity_$IntentBuilder_ intent(Context context) {
		return new ErWCodeInfoActivity_$IntentBuilder_(context);
	}

	public static ErWCodeInfoActivity_$IntentBuilder_ intent(Fragment fragment) {
		return new ErWCodeInfoActivity_$IntentBuilder_(fragment);
	}

	public static ErWCodeInfoActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new ErWCodeInfoActivity_$IntentBuilder_(supportFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping in this notifier before init_ makes registerOnViewChangedListener attach this
		// object to onViewChangedNotifier_. The previous notifier is put back afterwards, so the
		// static slot holds it again.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set only after super.onCreate has returned. Field binding and then init
		// therefore run after the base class is created, and init relies on those bound fields.
		setContentView(R.layout.er_wcode);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view,params);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	/**
	 * Runs after every setContentView call. A second call would look up the fields again and rerun
	 * init, which queues another request when mCode is present.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		tvTitle = ((TextView) hasViews.findViewById(R.id.tvTitle));
		tvIOrderMerchantName = ((TextView) hasViews.findViewById(R.id.tvIOrderMerchantName));
		tvIOrderMerchantAddress = ((TextView) hasViews.findViewById(R.id.tvIOrderMerchantAddress));
		tvIOrderMerchantTelNum = ((TextView) hasViews.findViewById(R.id.tvIOrderMerchantTelNum));
		tvBC = ((TextView) hasViews.findViewById(R.id.tvBC));
		tvDeviceName = ((TextView) hasViews.findViewById(R.id.tvDeviceName));
		tvDeviceCode = ((TextView) hasViews.findViewById(R.id.tvDeviceCode));
		tvBdTime = ((TextView) hasViews.findViewById(R.id.tvBdTime));
		tvM = ((TextView) hasViews.findViewById(R.id.tvM));
		tvBz = ((TextView) hasViews.findViewById(R.id.tvBz));
		llTelSh = ((LinearLayout) hasViews.findViewById(R.id.llTelSh));
		llRoot = ((LinearLayout) hasViews.findViewById(R.id.llRoot));
		llNoData = ((LinearLayout) hasViews.findViewById(R.id.llNoData));
		init();
	}
}
