/*
 * Prepares an intent for WelcomeActivity_ and starts it through the host the builder was made
 * with, so a fragment host receives the result itself rather than through its activity.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class WelcomeActivity_$IntentBuilder_ extends ActivityIntentBuilder<WelcomeActivity_$IntentBuilder_> {
    private Fragment fragment_;
    /**
     * Set by the support Fragment constructor; when present, it takes precedence over every other
     * host and never gets the options bundle.
     */
    private android.support.v4.app.Fragment fragmentSupport_;

    public WelcomeActivity_$IntentBuilder_(Context context)
    {
      super(context, WelcomeActivity_.class);
    }

    public WelcomeActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), WelcomeActivity_.class);
      this.fragmentSupport_ = fragment;
    }

    public WelcomeActivity_$IntentBuilder_(Fragment fragment) {
      // Platform fragment host; its getActivity() supplies the context for the intent.
      super(fragment.getActivity(), WelcomeActivity_.class);
      this.fragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Only a fragment or an Activity host can deliver a result; a non-Activity Context starts
      // the activity plainly, and requestCode is dropped.
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      else if (this.fragment_ != null) {
        if (Build.VERSION.SDK_INT >= 16)
          this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
        else
          this.fragment_.startActivityForResult(this.intent, requestCode);
      }
      else if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else {
        // The options-taking startActivity is used only on API 16 and above.
        if (Build.VERSION.SDK_INT >= 16)
          this.context.startActivity(this.intent, this.lastOptions);
        else this.context.startActivity(this.intent);
      }
      return new PostActivityStarter(this.context);
    }
}
