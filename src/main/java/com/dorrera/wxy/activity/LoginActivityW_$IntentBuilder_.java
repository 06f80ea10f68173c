/*
 * Builds and fires the Intent that opens LoginActivityW_, starting from a Context, a framework
 * Fragment or a support Fragment. The constructor used decides which start call startForResult
 * makes, so a launching fragment receives the result itself.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class LoginActivityW_$IntentBuilder_
    extends ActivityIntentBuilder<LoginActivityW_$IntentBuilder_>
{

    /**
     * At most one of these is set, by the fragment constructors; both stay null for the Context
     * constructor.
     */
    private android.support.v4.app.Fragment fragmentSupport;
    private Fragment fragment;

    public LoginActivityW_$IntentBuilder_(Context context) {
        super(context, LoginActivityW_.class);
    }

    public LoginActivityW_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), LoginActivityW_.class);
        this.fragment = fragment;
    }

    public LoginActivityW_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), LoginActivityW_.class);
        fragmentSupport = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // The support fragment wins when present; its call passes no options bundle, so
        // lastOptions is not used on this path.
        if (fragmentSupport!= null) {
            fragmentSupport.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // With a context that is not an Activity, no result can come back, so
                    // requestCode is dropped and a plain start is made.
                    if (Build.VERSION.SDK_INT >= 16) {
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
