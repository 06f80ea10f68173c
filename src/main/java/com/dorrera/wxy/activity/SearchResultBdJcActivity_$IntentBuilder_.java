/*
 * Builds and launches an intent that opens SearchResultBdJcActivity_, starting from a Context, a
 * framework Fragment or a support Fragment. The constructor records which kind of caller it got.
 * startForResult then picks the launch call from that choice, so a result comes back to the
 * fragment or activity that asked for it. Options set on the builder go along as lastOptions
 * wherever the platform call accepts them.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class SearchResultBdJcActivity_$IntentBuilder_
    extends ActivityIntentBuilder<SearchResultBdJcActivity_$IntentBuilder_>
{
    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    /**
     * A plain Context leaves both fragment fields null, so startForResult falls through to the
     * Activity or plain-context branch.
     */
    public SearchResultBdJcActivity_$IntentBuilder_(Context context) {
        super(context, SearchResultBdJcActivity_.class);
    }

    /**
     * The fragment's host activity becomes the context, so the fragment must already be attached.
     * The fragment itself is kept so that it receives the result.
     */
    public SearchResultBdJcActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), SearchResultBdJcActivity_.class);
        fragment_ = fragment;
    }

    public SearchResultBdJcActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), SearchResultBdJcActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // The support fragment is checked first and takes priority over the other callers. Only
        // the intent and request code are passed to it.
        if (fragmentSupport_ != null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                // The overloads that take an options Bundle exist from API 16 on, so older devices
                // get the call without options.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode is
                    // dropped and the screen is simply started.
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
