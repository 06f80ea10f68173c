/*
 * Concrete activity for RegActivityW that fills the annotated view fields once the content view is
 * set and then calls init. onCreate registers this activity with its own notifier, each
 * setContentView override fires that notifier, and onViewChanged looks up every view by id before
 * running init. The static intent methods return the builder used to start it.
 */
package com.dorrera.wxy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrera.wxy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegActivityW_
    extends RegActivityW
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current only while init_ registers this activity, then
        // restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; the override still notifies through the
        // field, which triggers onViewChanged and so init.
        setContentView(2130968590);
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
        // Every lookup has to finish before init() runs, because initView uses these fields
        // straight away.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        etMobileNum = ((EditText) hasViews.findViewById(R.id.et_f1_number));
        etPwd = ((EditText) hasViews.findViewById(R.id.et_f1_pwd));
        etPwd2 = ((EditText) hasViews.findViewById(R.id.et_f1_pwd2));
        etName = ((EditText) hasViews.findViewById(R.id.et_f1_name));
        etYanzhengCode = ((EditText)
                hasViews.findViewById(R.id.et_yanzhengcode));
        btnReg = ((Button) hasViews.findViewById(R.id.btn_reg));
        spinnerPt = ((Spinner) hasViews.findViewById(R.id.spinner_pt));
        spinnerCompanyName = ((Spinner)
                hasViews.findViewById(R.id.spinner_companyName));
        ivAgreeBxxx = ((ImageView) hasViews.findViewById(R.id.iv_agree_bxxx));
        btnGetYanzhengCode = ((TextView)
                hasViews.findViewById(R.id.btn_get_yanzhengcode));
        tvBxxx = ((TextView) hasViews.findViewById(R.id.tv_bxxx));
        init();
    }

    public static RegActivityW_$IntentBuilder_ intent(Context context) {
        return new RegActivityW_$IntentBuilder_(context);
    }

    public static RegActivityW_$IntentBuilder_ intent(android.app.Fragment fragment) {
        return new RegActivityW_$IntentBuilder_(fragment);
    }

    public static RegActivityW_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RegActivityW_$IntentBuilder_(supportFragment);
    }

}
