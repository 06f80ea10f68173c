/*
 * Concrete subclass of ProgressQueryList2Activity, and the class that intents actually open.
 * onCreate puts this instance's notifier in place while the superclass chain's onCreate runs,
 * which also sends the first request, then restores the old notifier and sets
 * activity_progress_query_list. Each setContentView overload fires the notifier, which calls
 * onViewChanged. That binds the list views and the four tab TextViews by id before calling init,
 * so initView can attach click listeners and the adapter to real views. The static intent methods
 * return the matching builder.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.ui.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class ProgressQueryList2Activity_
    extends ProgressQueryList2Activity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ProgressQueryList2Activity_$IntentBuilder_ intent(Fragment fragment) {
        return new ProgressQueryList2Activity_$IntentBuilder_(fragment);
    }

    public static ProgressQueryList2Activity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProgressQueryList2Activity_$IntentBuilder_(supportFragment);
    }

    public static ProgressQueryList2Activity_$IntentBuilder_ intent(Context context) {
        return new ProgressQueryList2Activity_$IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current when init_ registers this instance, and restoring it
        // afterwards keeps other activities unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The request sent during super.onCreate completes later, after this layout call has bound
        // the views used by onResponsePro.
        setContentView(R.layout.activity_progress_query_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tvTitle here is the field declared in ProgressQueryList2Activity, which hides the
        // parent's field of the same name. llNoData and xListView are the inherited fields.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        llNoData = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
        xListView = ((XListView) hasViews.findViewById(R.id.x_list_view));
        // The tab views and their underline views must be present in this layout, because initView
        // and refreshDataAndView(int) use them without null checks.
        tvProgressWWC = ((TextView) hasViews.findViewById(R.id.tv_progress_wwc));
        tvProgressYWC = ((TextView) hasViews.findViewById(R.id.tv_progress_ywc));
        tvProgressWWCBelow = ((TextView) hasViews.findViewById(R.id.tv_progress_wwc_below));
        tvProgressYWCBelow = ((TextView) hasViews.findViewById(R.id.tv_progress_ywc_below));
        init();
        init();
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

}
