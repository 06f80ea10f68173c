/*
 * A subclass of BDShActivity that the intent builder targets; it adds view lookup and the intent
 * factory methods. onCreate installs its own OnViewChangedNotifier while the parent's onCreate
 * runs, puts the previous notifier back, and then sets the layout. Each setContentView variant
 * notifies listeners, and onViewChanged binds every @ViewById field by id and then calls init. So
 * init always runs after the parent's onCreate has put restored state back into MyApp.globalMap.
 */
package com.dorrera.wxy.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrera.wxy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BDShActivity_
    extends BDShActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers this activity on the notifier that is current during creation, so
     * notifyViewChanged later reaches onViewChanged.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static BDShActivity_$IntentBuilder_ intent(Context context) {
        return new BDShActivity_$IntentBuilder_(context);
    }

    public static BDShActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new BDShActivity_$IntentBuilder_(fragment);
    }

    public static BDShActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new BDShActivity_$IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces, so the registration in init_ lands on
        // this activity's own notifier and the previous one can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bd_sh);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field is assigned before init runs, because init and the methods it calls use
        // them right away.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tvTitle));
        etDescription = ((EditText) hasViews.findViewById(R.id.etDescription));
        etDescriptionShStatus = ((EditText) hasViews.findViewById(R.id.etDescriptionShStatus));
        tvIOrderMerchantName = ((TextView) hasViews.findViewById(R.id.tvIOrderMerchantName));
        tvIOrderMerchantAddress = ((TextView) hasViews.findViewById(R.id.tvIOrderMerchantAddress));
        tvIOrderMerchantTelNum = ((TextView) hasViews.findViewById(R.id.tvIOrderMerchantTelNum));
        tvM = ((TextView) hasViews.findViewById(R.id.tvM));
        tvSN = ((TextView) hasViews.findViewById(R.id.tvSN));
        tvScan = ((TextView) hasViews.findViewById(R.id.tvScan));
        btnBd = ((Button) hasViews.findViewById(R.id.btnBd));
        btnOkShStatus = ((Button) hasViews.findViewById(R.id.btnOkShStatus));
        llDeviceAndSN = ((LinearLayout) hasViews.findViewById(R.id.llDeviceAndSN));
        llBD = ((LinearLayout) hasViews.findViewById(R.id.llBD));
        spinnerSN = ((Spinner) hasViews.findViewById(R.id.spinnerSN));
        spinnerShStatus = ((Spinner) hasViews.findViewById(R.id.spinnerShStatus));
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged after each content change, which binds the fields again and calls
        // init again.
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

}
