/*
 * Runs the binding search screen with its view fields bound. onCreate registers this object with a
 * private OnViewChangedNotifier, lets the parent's onCreate run, restores the previous notifier
 * and only then sets the activity_search_result layout. Each setContentView variant fires the
 * notifier, which calls onViewChanged; that method looks up every view field by id and then calls
 * init(). The static intent factories return a builder for launching this screen.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.ui.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultBdActivity_
    extends SearchResultBdActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ and super.onCreate so that registrations made
        // during them attach to this instance's notifier. Restoring the previous notifier
        // afterwards leaves it in place for other code.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Until this line runs the view fields are still null, because they are assigned only in
        // onViewChanged.
        setContentView(R.layout.activity_search_result);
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
        // Looks up both the parent's fields (title, list, search box) and this class's tab labels
        // and underlines; an id missing from the layout leaves its field null.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tvTitle));
        xListView = ((XListView) hasViews.findViewById(R.id.xListView));
        tvCurrentPosition = ((TextView) hasViews.findViewById(R.id.tvCurrentPosition));
        tvSearch = ((TextView) hasViews.findViewById(R.id.tvSearch));
        etSearch = ((EditText) hasViews.findViewById(R.id.etSearch));
        tvProgressWPX = ((TextView) hasViews.findViewById(R.id.tvProgressWPX));
        tvProgressWWC = ((TextView) hasViews.findViewById(R.id.tvProgressWWC));
        tvProgressYWC = ((TextView) hasViews.findViewById(R.id.tvProgressYWC));
        tvProgressWPXBelow = ((TextView) hasViews.findViewById(R.id.tvProgressWPXBelow));
        tvProgressWWCBelow = ((TextView) hasViews.findViewById(R.id.tvProgressWWCBelow));
        tvProgressYWCBelow = ((TextView) hasViews.findViewById(R.id.tvProgressYWCBelow));
        llTab = ((LinearLayout) hasViews.findViewById(R.id.llTab));
        // init() runs only after every field has been assigned.
        init();
    }

    public static SearchResultBdActivity_$IntentBuilder_ intent(Context context) {
        return new SearchResultBdActivity_$IntentBuilder_(context);
    }

    public static SearchResultBdActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new SearchResultBdActivity_$IntentBuilder_(fragment);
    }

    public static SearchResultBdActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchResultBdActivity_$IntentBuilder_(supportFragment);
    }

}
