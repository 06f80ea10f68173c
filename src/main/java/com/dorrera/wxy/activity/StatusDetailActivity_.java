/*
 * Extends StatusDetailActivity so that its three view fields are bound and init() is called after
 * the content view is set. onCreate makes this instance's notifier current, registers itself, runs
 * the parent onCreate, restores the previous notifier and then sets the content view, which
 * notifies onViewChanged. The static intent methods return builders that start this class.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatusDetailActivity_
  extends StatusDetailActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static StatusDetailActivity_$IntentBuilder_ intent(Fragment fragment) {
    return new StatusDetailActivity_$IntentBuilder_(fragment);
  }

  public static StatusDetailActivity_$IntentBuilder_ intent(Context context) {
    return new StatusDetailActivity_$IntentBuilder_(context);
  }

  public static StatusDetailActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new StatusDetailActivity_$IntentBuilder_(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installing this notifier first makes the registration in init_ attach to this instance; the
    // previous notifier is put back right after the parent's onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the content view last fires onViewChanged, so the parent's onCreate runs before any
    // view is bound.
    setContentView(2130968596);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.tvTitle = ((TextView)hasViews.findViewById(2131624234));
    this.tvOrderCode = ((TextView)hasViews.findViewById(2131624173));
    this.llContent = ((LinearLayout)hasViews.findViewById(2131624174));
    // init() queues the status request, so every setContentView call, since each one notifies,
    // sends a new request and later adds more rows.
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
