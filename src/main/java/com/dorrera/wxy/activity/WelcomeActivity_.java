/*
 * Extends WelcomeActivity to set window flags before creation, bind relParam once the content view
 * is set and then run init(). onCreate makes this instance's notifier current, runs init_ and the
 * parent onCreate, restores the previous notifier and sets the content view; that final call
 * notifies onViewChanged.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomeActivity_
  extends WelcomeActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Applied in init_, before the parent onCreate, so the flags are on the window before any
    // content is set.
    getWindow().setFlags(1024, 1024);
  }

  public static WelcomeActivity_$IntentBuilder_ intent(Fragment fragment) {
    return new WelcomeActivity_$IntentBuilder_(fragment);
  }

  public static WelcomeActivity_$IntentBuilder_ intent(Context context) {
    return new WelcomeActivity_$IntentBuilder_(context);
  }

  public static WelcomeActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new WelcomeActivity_$IntentBuilder_(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Because this runs after the parent onCreate, mActivity is already set when init() reaches
    // initUI.
    setContentView(2130968628);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.relParam = ((LinearLayout)hasViews.findViewById(2131624245));
    // init() adds a background view and starts the fade; a later setContentView call would notify
    // again and do both once more.
    init();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
}
