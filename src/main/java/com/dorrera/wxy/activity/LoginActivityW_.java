/*
 * Subclass of LoginActivityW that binds its view fields and starts the screen. onCreate installs
 * its own notifier while it registers itself and calls the parent onCreate, then restores the
 * previous notifier and sets activity_login. That setContentView reports the new views.
 * onViewChanged then assigns the six fields by id and calls init(), which wires the buttons.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrera.wxy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivityW_
    extends LoginActivityW
    implements OnViewChangedListener, HasViews
{


    /**
     * Receives this activity as a listener during onCreate and calls onViewChanged each time a
     * content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Returns a builder that launches LoginActivityW_ from the given context or fragment.
     */
    public static LoginActivityW_$IntentBuilder_ intent(Context context) {
        return new LoginActivityW_$IntentBuilder_(context);
    }

    public static LoginActivityW_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivityW_$IntentBuilder_(supportFragment);
    }

    public static LoginActivityW_$IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivityW_$IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView; notification below goes through the instance field, not
        // the static current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView)hasViews.findViewById(R.id.tv_title));
        userNameEdit = ((EditText)hasViews.findViewById(R.id.user_name_edit));
        passwordEdit = ((EditText)hasViews.findViewById(R.id.password_edit));
        btnLogin = ((Button)hasViews.findViewById(R.id.btn_login));
        btnYanzheng = ((Button)hasViews.findViewById(R.id.btn_yanzheng));
        tvVersion = ((TextView)hasViews.findViewById(R.id.tv_version));
        // init() needs btnLogin, btnYanzheng, userNameEdit and tvVersion already assigned, so it
        // comes last.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each variant notifies after the parent has set the view, so calling one again rebinds
        // the fields and reruns init().
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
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

}
