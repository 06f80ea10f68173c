/*
 * Builds and fires the Intent that opens OrderListActivity_. The caller can be a support Fragment,
 * a platform Fragment or a plain Context, and each constructor records which one it was given.
 * startForResult then launches from that same source so that the result comes back to it. Each
 * Fragment constructor takes its context from fragment.getActivity().
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@SuppressWarnings("all")
public class OrderListActivity_$IntentBuilder_
    extends ActivityIntentBuilder<OrderListActivity_$IntentBuilder_>
{

    /**
     * At most one of these two fields is set, and it decides which fragment's
     * startActivityForResult is used.
     */
    private android.support.v4.app.Fragment fragmentSupport_;
    private android.app.Fragment fragment_;

    public OrderListActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), OrderListActivity_.class);
        fragmentSupport_ = fragment;
    }

    public OrderListActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), OrderListActivity_.class);
        fragment_ = fragment;
    }

    public OrderListActivity_$IntentBuilder_(Context context) {
        super(context, OrderListActivity_.class);
    }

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
