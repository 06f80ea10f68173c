/*
 * Connects SearchResultMainActivity to its layout. During onCreate it joins a view-change notifier
 * and then sets new_search_result_bd. Each setContentView overload fires a notification, which
 * makes onViewChanged look up five views into the parent's fields and call init(). Setting the
 * content view again later binds the fields again and runs init() again. The static intent methods
 * return a builder that starts this screen.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.ui.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultMainActivity_
    extends SearchResultMainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this instance; only listeners registered while it is the current
     * notifier receive its notifications.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that init_ registers this activity with it.
        // The previous notifier is kept and put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, which stores KEY_BDTYPE, has returned. That
        // value is therefore already in place when the views are bound and init() runs.
        setContentView(R.layout.new_search_result_bd);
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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static SearchResultMainActivity_$IntentBuilder_ intent(Context context) {
        return new SearchResultMainActivity_$IntentBuilder_(context);
    }

    public static SearchResultMainActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new SearchResultMainActivity_$IntentBuilder_(fragment);
    }

    public static SearchResultMainActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchResultMainActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are found by layout id. The title comes from the shared title-bar id
        // tv_title_center_text, not from an id matching the field name.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title_center_text));
        xListView = ((XListView) hasViews.findViewById(R.id.lv));
        tvCurrentPosition = ((TextView) hasViews.findViewById(R.id.tv_current_position_searchbd));
        tvSearch = ((TextView) hasViews.findViewById(R.id.tv_searchbd));
        etSearch = ((EditText) hasViews.findViewById(R.id.et_searchbd));
        // Runs after all five fields are assigned, so init can use them.
        init();
    }

}
