/*
 * Concrete subclass that the annotations in OrderListActivity rely on, and the class that intents
 * actually open. onCreate installs this instance's view-change notifier while the parent's
 * onCreate runs, then sets the layout. Each setContentView overload fires the notifier, which
 * calls onViewChanged. That finds tvTitle, llNoData and xListView by id and only then calls init,
 * so the parent's setup code always runs with its views bound. The static intent methods return
 * the matching intent builder.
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
public final class OrderListActivity_
    extends OrderListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Registration in init_ goes to whichever notifier is current. Swapping this one in during
     * onCreate ensures this instance receives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static OrderListActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new OrderListActivity_$IntentBuilder_(fragment);
    }

    public static OrderListActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderListActivity_$IntentBuilder_(supportFragment);
    }

    public static OrderListActivity_$IntentBuilder_ intent(Context context) {
        return new OrderListActivity_$IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so registration affects only
        // this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, which means init runs at the end of
        // onCreate.
        setContentView(R.layout.activity_order_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids come from activity_order_list. A missing id leaves the field null, and the
        // next use of that view in initView fails.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        llNoData = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
        xListView = ((XListView) hasViews.findViewById(R.id.x_list_view));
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
