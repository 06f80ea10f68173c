/*
 * Builds and launches an intent for the search results screen from a context, a platform fragment
 * or a support fragment. startForResult picks the launcher in this order: support fragment, then
 * platform fragment, then an Activity context, then any other context.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class SearchResultActivity_$IntentBuilder_
    extends ActivityIntentBuilder<SearchResultActivity_$IntentBuilder_>
{

    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public SearchResultActivity_$IntentBuilder_(Context context) {
        super(context, com.dorrera.wxy.activity.SearchResultActivity_.class);
    }

    public SearchResultActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), com.dorrera.wxy.activity.SearchResultActivity_.class);
        fragment_ = fragment;
    }

    public SearchResultActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), com.dorrera.wxy.activity.SearchResultActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // A fragment launcher is used first, so the result goes back to that fragment.
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                // Launch options are passed only on API 16 and later, where the overload that
                // takes a Bundle exists.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode is dropped
                    // and a plain start is used.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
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
