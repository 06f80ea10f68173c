/*
 * Builds the intent that opens the storefront status screen and starts it from a support fragment,
 * a platform fragment or a plain context, depending on which constructor was used.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class BDShStatusActivity_$IntentBuilder_ extends ActivityIntentBuilder<BDShStatusActivity_$IntentBuilder_> {

    /**
     * At most one of the two fragment fields is set, by the matching constructor; when both are
     * null, the start goes through the context.
     */
    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public BDShStatusActivity_$IntentBuilder_(Context context) {
        super(context, BDShStatusActivity_.class);
    }

    public BDShStatusActivity_$IntentBuilder_(android.app.Fragment fragment) {
        super(fragment.getActivity(), BDShStatusActivity_.class);
        fragment_ = fragment;
    }

    public BDShStatusActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), BDShStatusActivity_.class);
        fragmentSupport_ = fragment;
    }

    /**
     * Tries the support fragment first, then the platform fragment (which passes options only on
     * Jelly Bean and later), then an Activity context. A context that is not an Activity falls
     * back to a plain startActivity, and requestCode is not used.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_ .startActivityForResult(intent, requestCode);
        } else {
            if (fragment_ != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_ .startActivityForResult(intent, requestCode);
                }
            } else {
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
        }
        return new PostActivityStarter(context);
    }
}
