/*
 * Creates the intent that opens StatusDetailActivity_ and starts it from the host given to the
 * constructor, a Context or either kind of Fragment, so that host receives any result.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class StatusDetailActivity_$IntentBuilder_ extends ActivityIntentBuilder<StatusDetailActivity_$IntentBuilder_> {
    /**
     * Holds the platform Fragment host; it is null when another constructor was used.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public StatusDetailActivity_$IntentBuilder_(Context context)
    {
      super(context, StatusDetailActivity_.class);
    }

    public StatusDetailActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
      // Uses the fragment's activity as the intent's context and keeps the fragment as the
      // launcher.
      super(fragment.getActivity(), StatusDetailActivity_.class);
      this.fragmentSupport_ = fragment;
    }

    public StatusDetailActivity_$IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), StatusDetailActivity_.class);
      this.fragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Hosts take precedence in this order: support fragment, platform fragment, Activity
      // context; any other Context falls back to startActivity, and requestCode is then ignored.
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      else if (this.fragment_ != null) {
        // Options are passed only from API 16 up, where the three-argument call exists.
        if (Build.VERSION.SDK_INT >= 16)
          this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
        else
          this.fragment_.startActivityForResult(this.intent, requestCode);
      }
      else if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else {
        if (Build.VERSION.SDK_INT >= 16)
          this.context.startActivity(this.intent, this.lastOptions);
        else this.context.startActivity(this.intent);
      }
      // The returned starter wraps the same context that was used above.
      return new PostActivityStarter(this.context);
    }
}
