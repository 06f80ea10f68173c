/*
 * Connects SettingsActivity to the layout activity_new_main_c. During onCreate it registers with
 * its own view-change notifier, lets the parent's onCreate run, puts back the previous notifier
 * and then sets the layout. Each setContentView overload fires a notification, which makes
 * onViewChanged assign all eleven view fields and then call init(), the method marked @AfterViews.
 * Setting the content view again later binds the fields again and runs init() again. The static
 * intent methods return a builder that starts this screen.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrera.wxy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsActivity_
    extends SettingsActivity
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
        // The previous notifier is kept and put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate returns, so that onCreate cannot use
        // the view fields yet.
        setContentView(R.layout.activity_new_main_c);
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

    public static SettingsActivity_$IntentBuilder_ intent(Context context) {
        return new SettingsActivity_$IntentBuilder_(context);
    }

    public static SettingsActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new SettingsActivity_$IntentBuilder_(fragment);
    }

    public static SettingsActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SettingsActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title comes from the shared title-bar id tv_title_center_text, not from an id
        // matching the field name.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title_center_text));
        llRoot = ((LinearLayout) hasViews.findViewById(R.id.ll_root));
        llChangePassword = ((LinearLayout) hasViews.findViewById(R.id.ll_changepassword));
        llVersionCheck = ((LinearLayout) hasViews.findViewById(R.id.ll_versionCheck));
        llHelp = ((LinearLayout) hasViews.findViewById(R.id.ll_help));
        llBdSh = ((LinearLayout) hasViews.findViewById(R.id.ll_bdSh));
        llExit = ((LinearLayout) hasViews.findViewById(R.id.ll_exit));
        llBdJc = ((LinearLayout) hasViews.findViewById(R.id.ll_bdJc));
        llBdXx = ((LinearLayout) hasViews.findViewById(R.id.ll_bdXx));
        tvCurrentUsername = ((TextView) hasViews.findViewById(R.id.tv_currentusername));
        // The scroll view uses the id sv, so renaming either the field or the id means changing
        // this lookup as well.
        scrollView = ((ScrollView) hasViews.findViewById(R.id.sv));
        // Runs after all eleven fields are assigned, so the listeners and texts that init sets up
        // have their views.
        init();
    }

}
