/*
 * Builds the Intent that opens RegActivityW_ and starts it from a context, a platform fragment or
 * a support fragment. The builder keeps whichever fragment it was created from so that a result
 * can be returned to that fragment.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * INTENT BUILDER CODE
 */
public class RegActivityW_$IntentBuilder_
    extends ActivityIntentBuilder<RegActivityW_$IntentBuilder_>
{

    /**
     * At most one of these two fields is set, by the matching constructor; the Context constructor
     * sets neither.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public RegActivityW_$IntentBuilder_(Context context) {
        super(context, RegActivityW_.class);
    }

    public RegActivityW_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), RegActivityW_.class);
        fragment_ = fragment;
    }

    public RegActivityW_$IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
        super(fragmentSupport.getActivity(), RegActivityW_.class);
        fragmentSupport_ = fragmentSupport;
    }

    /**
     * Chooses how to start in this order: support fragment, platform fragment, Activity context,
     * then any other context. A non-Activity context starts the activity with no request code, so
     * no result comes back. lastOptions is passed only on JELLY_BEAN and above, where the
     * overloads that take options exist.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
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
