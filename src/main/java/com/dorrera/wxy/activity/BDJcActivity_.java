/*
 * Binds the views of the unbind list screen (layout_bd_order_list) and starts it. During onCreate
 * it makes its own notifier current, registers itself, runs BDJcActivity.onCreate, restores the
 * prior notifier, and sets the layout. That set fires onViewChanged, which fills tvTitle, llNoData
 * and xListView and then calls init(). IntentBuilder_ starts the screen from a context, a
 * framework fragment or a support fragment.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.ui.xlistview.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 绑定、解除
 */
public final class BDJcActivity_
    extends BDJcActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it was current during onCreate; setContentView notifies
     * them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeping the returned notifier lets it be restored afterwards, so this instance's
        // registration stays scoped to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate puts saved storefront data back into globalMap here, before the
        // layout below triggers init().
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView, so views are bound and init() runs once
        // the layout is inflated.
        setContentView(R.layout.layout_bd_order_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        llNoData = ((LinearLayout) hasViews.findViewById(R.id.ll_nodata));
        xListView = ((XListView) hasViews.findViewById(R.id.mListView));
        init();
    }

    public static BDJcActivity_.IntentBuilder_ intent(Context context) {
        return new BDJcActivity_.IntentBuilder_(context);
    }

    public static BDJcActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BDJcActivity_.IntentBuilder_(fragment);
    }

    public static BDJcActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new BDJcActivity_.IntentBuilder_(fragmentSupport);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BDJcActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BDJcActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's activity as the context, which is null while the fragment is
            // detached.
            super(fragment.getActivity(), BDJcActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BDJcActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // Below API 16 the framework fragment call takes no options, so lastOptions is
                    // ignored.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // For a context that is not an Activity, the screen is started without a
                    // result, and requestCode has no effect.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The returned starter wraps the same context that was used to launch.
            return new PostActivityStarter(context);
        }

    }

}
