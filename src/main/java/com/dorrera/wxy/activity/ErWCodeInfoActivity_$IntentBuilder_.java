/*
 * Builds and launches the intent for ErWCodeInfoActivity_ from a Context, a platform Fragment or a
 * support Fragment, and records which fragment, if any, it started from. startForResult then
 * launches through that fragment so the result is delivered back to it. When there is no fragment,
 * it launches through the context.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class ErWCodeInfoActivity_$IntentBuilder_ extends ActivityIntentBuilder<ErWCodeInfoActivity_$IntentBuilder_> {
	private Fragment fragment_;
	private android.support.v4.app.Fragment fragmentSupport_;

	public ErWCodeInfoActivity_$IntentBuilder_(Context context) {
		super(context, ErWCodeInfoActivity_.class);
	}

	public ErWCodeInfoActivity_$IntentBuilder_(Fragment fragment) {
		super(fragment.getActivity(), ErWCodeInfoActivity_.class);
		fragment_ = fragment;
	}

	public ErWCodeInfoActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
		super(fragment.getActivity(), ErWCodeInfoActivity_.class);
		fragmentSupport_ = fragment;
	}

	/**
	 * Checks the support fragment first, then the platform fragment, then the context. lastOptions
	 * is passed only on the paths whose API accepts it: platform fragments on Jelly Bean or later,
	 * any Activity context, and other contexts on Jelly Bean or later.
	 */
	@Override
	public PostActivityStarter startForResult(int requestCode) {
		if (fragmentSupport_ != null) {
			fragmentSupport_.startActivityForResult(intent, requestCode);
		} else if (fragment_ != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				fragment_.startActivityForResult(intent, requestCode, lastOptions);
			} else {
				fragment_.startActivityForResult(intent, requestCode);
			}
		} else {
			// A context that is not an Activity cannot receive a result, so it falls back to a
			// plain startActivity and requestCode is not used.
			if (context instanceof Activity) {
				ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					context.startActivity(intent, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
		}
		return new PostActivityStarter(context);
	}
}
