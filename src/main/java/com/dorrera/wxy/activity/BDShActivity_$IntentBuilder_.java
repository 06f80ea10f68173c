/*
 * Builds the Intent that opens BDShActivity_ and starts it from a Context, a framework Fragment or
 * a support Fragment. Each constructor records which of these it was given, and startForResult
 * picks the matching start call.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class BDShActivity_$IntentBuilder_
    extends ActivityIntentBuilder<BDShActivity_$IntentBuilder_>
{

    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public BDShActivity_$IntentBuilder_(Context context) {
        super(context, BDShActivity_.class);
    }

    public BDShActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), BDShActivity_.class);
        fragment_ = fragment;
    }

    public BDShActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), BDShActivity_.class);
        fragmentSupport_ = fragment;
    }

    /**
     * Tries the support fragment first, then the framework fragment, then an Activity context. A
     * context that is not an Activity cannot return a result, so it just starts the screen and
     * requestCode is not used.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                // The options bundle is passed only on API level 16 (JELLY_BEAN) and up, where
                // this overload exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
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
