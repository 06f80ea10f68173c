/*
 * Extends SignEnsureActivity to bind its views once the content view is set and to move two of its
 * methods onto other threads. onCreate makes this instance's notifier current, registers itself,
 * runs the parent onCreate, restores the previous notifier and then sets the content view. That
 * last step fires onViewChanged, which looks up every view field and calls init(). showSignImgMy
 * runs the parent version on a background executor, and showSignImgOk runs it on the UI thread,
 * whichever thread calls them.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.Trace;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignEnsureActivity_
  extends SignEnsureActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance; onCreate makes it current while init_ registers listeners, and each
   * setContentView override fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static SignEnsureActivity_$IntentBuilder_ intent(Fragment fragment) {
    return new SignEnsureActivity_$IntentBuilder_(fragment);
  }

  public static SignEnsureActivity_$IntentBuilder_ intent(Context context) {
    return new SignEnsureActivity_$IntentBuilder_(context);
  }

  public static SignEnsureActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new SignEnsureActivity_$IntentBuilder_(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this notifier makes the registration in init_ land on this instance; restoring
    // the previous one afterwards leaves the static current notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the content view after the parent's onCreate triggers onViewChanged, so the parent's
    // onCreate runs before any view field is bound.
    setContentView(2130968595);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.tvTitle = ((TextView)hasViews.findViewById(2131624234));
    this.tvM = ((TextView)hasViews.findViewById(2131624101));
    this.tvScan = ((TextView)hasViews.findViewById(2131624102));
    this.tvSign = ((TextView)hasViews.findViewById(2131624169));
    this.rlM = ((RelativeLayout)hasViews.findViewById(2131624167));
    this.btnOk = ((Button)hasViews.findViewById(2131624094));
    this.img = ((ImageView)hasViews.findViewById(2131624060));
    this.save = ((Button)hasViews.findViewById(2131624166));
    this.reSign = ((Button)hasViews.findViewById(2131624172));
    this.etDescription = ((EditText)hasViews.findViewById(2131624171));
    // init() runs only after all ten fields are assigned; because every setContentView override
    // notifies, a later setContentView call rebinds the fields and runs init() again.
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

  @Override
  @Trace
  void showSignImgMy() {
    // The call returns at once, and the parent's work runs later on a background thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          SignEnsureActivity_.super.showSignImgMy();
          return;
        }
        catch (Throwable throwable) {
          // Anything thrown, errors included, is handed to the default uncaught exception handler
          // together with the current thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
      }
    });
  }

  @Override
  void showSignImgOk(final String signImg) {
    // signImg is final so the Runnable can capture it; the parent call is posted to the UI thread
    // with no delay, so it can touch views even when called from the background task.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignEnsureActivity_.super.showSignImgOk(signImg);
      }
    }
    , 0L);
  }
}
