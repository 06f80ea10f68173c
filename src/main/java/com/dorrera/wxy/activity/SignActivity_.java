/*
 * Wraps SignActivity so that its annotated views are bound and init runs whenever a layout is set.
 * onCreate makes this activity's notifier current, registers itself as its listener, and then lets
 * the parent run. Each setContentView variant fires the notifier, which calls onViewChanged to
 * look up the buttons and call init. The static intent methods hand out builders for starting this
 * activity.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorrera.wxy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignActivity_
    extends SignActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that later registrations do not land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The parent onCreate has already set this layout; setting it again inflates fresh views,
        // and onViewChanged rebinds the buttons and reruns init against them.
        setContentView(R.layout.sing_content);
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

    /**
     * Runs after every setContentView, so init can run more than once for the same activity.
     */
    public void onViewChanged(HasViews hasViews) {
        save = (Button) hasViews.findViewById(R.id.save);
        next = (Button) hasViews.findViewById(R.id.next);
        clear = (Button) hasViews.findViewById(R.id.clear);
        init();
    }

    public static SignActivity_$IntentBuilder_ intent(Context context) {
        return new SignActivity_$IntentBuilder_(context);
    }

    public static SignActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new SignActivity_$IntentBuilder_(fragment);
    }

    public static SignActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SignActivity_$IntentBuilder_(supportFragment);
    }

}
