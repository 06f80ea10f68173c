/*
 * Subclass of IndexActivity that binds its view fields and starts the screen. onCreate swaps in
 * this activity's own notifier, registers the activity as a listener and looks up the window
 * manager before the parent onCreate runs. It then restores the previous notifier and sets the
 * layout. Setting any content view fires onViewChanged, which assigns every view field by id and
 * only then calls init().
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexActivity_
    extends IndexActivity
    implements OnViewChangedListener, HasViews
{


    /**
     * Holds the listeners registered while this activity's onCreate runs; notifyViewChanged hands
     * the current views to them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so windowManager is already set when the parent's
        // onCreate runs.
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
    }

    /**
     * Static entry points; each returns a builder whose start methods decide how IndexActivity_ is
     * launched.
     */
    public static IndexActivity_$IntentBuilder_ intent(Context context) {
        return new IndexActivity_$IntentBuilder_(context);
    }

    public static IndexActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IndexActivity_$IntentBuilder_(supportFragment);
    }

    public static IndexActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new IndexActivity_$IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With this notifier swapped in, the registerOnViewChangedListener call in init_ attaches
        // to this activity rather than to whatever notifier was current. The old notifier is put
        // back after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below then triggers onViewChanged
        // through the instance field.
        setContentView(R.layout.activity_index);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView)hasViews.findViewById(R.id.tv_title));
        llIndexDjs = ((LinearLayout)hasViews.findViewById(R.id.ll_index_djs));
        llIndexYjs = ((LinearLayout)hasViews.findViewById(R.id.ll_index_yjs));
        llIndexWwdx = ((LinearLayout)hasViews.findViewById(R.id.ll_index_wwdx));
        llIndexZd = ((LinearLayout)hasViews.findViewById(R.id.ll_index_zd));
        llIndexJdcx = ((LinearLayout)hasViews.findViewById(R.id.ll_index_jdcx));
        llIndexSettings = ((LinearLayout)hasViews.findViewById(R.id.ll_index_settings));
        ivIndexDjs = ((ImageView)hasViews.findViewById(R.id.iv_index_djs));
        ivIndexYjs = ((ImageView)hasViews.findViewById(R.id.iv_index_yjs));
        ivIndexWwdx = ((ImageView)hasViews.findViewById(R.id.iv_index_wwdx));
        viewPager = ((ViewPager)hasViews.findViewById(R.id.view_pager));
        llPointGroup = ((LinearLayout)hasViews.findViewById(R.id.ll_point_group));
        viewRedPoint = hasViews.findViewById(R.id.view_red_point);
        swipeRefreshLayout = ((SwipeRefreshLayout)hasViews.findViewById(R.id.swipe_refresh_layout));
        tvRefresh = ((TextView)hasViews.findViewById(R.id.tv_refresh));
        etSearch = ((EditText)hasViews.findViewById(R.id.et_search));
        tvSearch = ((TextView)hasViews.findViewById(R.id.tv_search));
        rl_root = ((RelativeLayout)hasViews.findViewById(R.id.rl_root));
        tvIndexDjsNum = ((TextView)hasViews.findViewById(R.id.tv_index_djs_num));
        tvIndexYjsNum = ((TextView)hasViews.findViewById(R.id.tv_index_yjs_num));
        tvIndexWwdxNum = ((TextView)hasViews.findViewById(R.id.tv_index_wwdx_num));
        // init() runs only after every field above is assigned; an id missing from the layout
        // leaves its field null instead of failing here.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the view tree exists, so calling any of them
        // again rebinds the fields and runs init() again.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

}
