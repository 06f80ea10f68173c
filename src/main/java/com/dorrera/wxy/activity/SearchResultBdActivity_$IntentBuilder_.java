/*
 * Builds the Intent for SearchResultBdActivity_ and starts it from a Context, a platform Fragment
 * or a support Fragment. Started from a fragment, the result comes back to that fragment's own
 * onActivityResult.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class SearchResultBdActivity_$IntentBuilder_
    extends ActivityIntentBuilder<SearchResultBdActivity_$IntentBuilder_>
{

    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public SearchResultBdActivity_$IntentBuilder_(Context context) {
        super(context, SearchResultBdActivity_.class);
    }

    public SearchResultBdActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), SearchResultBdActivity_.class);
        fragment_ = fragment;
    }

    public SearchResultBdActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), SearchResultBdActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Launchers are tried in order: support fragment, then platform fragment, then Activity.
        // The options bundle reaches a platform fragment only on API 16 and above.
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
                    // A Context that is not an Activity cannot receive a result, so the screen is
                    // started without the request code.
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
