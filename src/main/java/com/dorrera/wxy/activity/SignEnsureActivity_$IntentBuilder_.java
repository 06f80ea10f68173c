/*
 * Builds an intent for SignEnsureActivity_ and launches it from whichever host created the
 * builder: a Context, a platform Fragment or a support Fragment. Launching from a fragment lets
 * that fragment, rather than its activity, receive the result.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class SignEnsureActivity_$IntentBuilder_ extends ActivityIntentBuilder<SignEnsureActivity_$IntentBuilder_> {
    /**
     * Set only by the platform Fragment constructor; startForResult uses it when no support
     * fragment is set.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public SignEnsureActivity_$IntentBuilder_(Context context)
    {
      super(context, SignEnsureActivity_.class);
    }

    public SignEnsureActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
      // The intent's context is the fragment's current activity, and the fragment itself is kept
      // as the launcher.
      super(fragment.getActivity(), SignEnsureActivity_.class);
      this.fragmentSupport_ = fragment;
    }

    public SignEnsureActivity_$IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SignEnsureActivity_.class);
      this.fragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Hosts are tried in this order: support fragment, platform fragment, Activity context, then
      // a plain Context, which starts without a request code, so no result comes back.
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      else if (this.fragment_ != null) {
        // The options bundle is passed only on API 16 and above, where this overload exists; the
        // support fragment branch never passes it.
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
      return new PostActivityStarter(this.context);
    }
}
