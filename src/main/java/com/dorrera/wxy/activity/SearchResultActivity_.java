/*
 * Binds the search screen's views and then starts its setup. onCreate installs its own notifier
 * while it registers itself and calls super.onCreate, then sets the layout. Each setContentView
 * variant notifies onViewChanged, which looks up the five views and only then calls init, so init
 * never runs with unbound fields. The static intent methods return a builder that launches this
 * class.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrera.wxy.ui.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultActivity_ extends SearchResultActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchResultActivity_() {
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static SearchResultActivity_$IntentBuilder_ intent(Context context) {
        return new SearchResultActivity_$IntentBuilder_(context);
    }

    public static SearchResultActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new SearchResultActivity_$IntentBuilder_(fragment);
    }

    public static SearchResultActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchResultActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is active only during registration and super.onCreate; after that the
        // previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and the setContentView override below is what
        // triggers view binding.
        setContentView(2130968591);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = (TextView) hasViews.findViewById(2131624234);
        xListView = (XListView) hasViews.findViewById(2131624031);
        tvCurrentPosition = (TextView) hasViews.findViewById(2131624150);
        tvSearch = (TextView) hasViews.findViewById(2131624117);
        etSearch = (EditText) hasViews.findViewById(2131624116);
        // init runs last, so every view it uses is already assigned.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification happens after the content is set, so findViewById in onViewChanged can find
        // the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
