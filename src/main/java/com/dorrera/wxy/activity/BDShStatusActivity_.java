/*
 * Gives BDShStatusActivity its layout and its view binding. onCreate sets the layout after the
 * parent's onCreate, and every setContentView call triggers onViewChanged, which looks up each
 * view field by id and then calls init(). Because binding happens inside setContentView, the
 * parent's onCreate has already put any saved values back into MyApp.globalMap by the time init()
 * reads them. The static intent() methods return a builder for starting the screen.
 */
package com.dorrera.wxy.activity;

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
import com.dorrera.wxy.ui.xlistview.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BDShStatusActivity_ extends BDShStatusActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only while init_ and the parent's onCreate run, so
        // the listener registers with it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bd_sh_status);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload sends this notice, so replacing the content binds the
        // views again and runs init() again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = (TextView) hasViews.findViewById(R.id.tvTitle);
        etDescriptionShStatus = (EditText) hasViews.findViewById(R.id.etDescriptionShStatus);
        tvIOrderMerchantName = (TextView) hasViews.findViewById(R.id.tvIOrderMerchantName);
        tvIOrderMerchantAddress = (TextView) hasViews.findViewById(R.id.tvIOrderMerchantAddress);
        tvIOrderMerchantTelNum = (TextView) hasViews.findViewById(R.id.tvIOrderMerchantTelNum);
        tvMerchantStatusOld = (TextView) hasViews.findViewById(R.id.tvMerchantStatusOld);
        btnOkShStatus = (Button) hasViews.findViewById(R.id.btnOkShStatus);
        spinnerShStatus = (Spinner) hasViews.findViewById(R.id.spinnerShStatus);
        llNoData = (LinearLayout) hasViews.findViewById(R.id.llNoData);
        llList = (LinearLayout) hasViews.findViewById(R.id.llList);
        xListView = (XListView) hasViews.findViewById(R.id.xListView);
        llBD = (LinearLayout) hasViews.findViewById(R.id.llBD);
        // init() runs only after every view field has been assigned, because it uses them right
        // away.
        init();
    }

    /**
     * Each intent() overload passes its argument to the matching builder constructor.
     */
    public static BDShStatusActivity_$IntentBuilder_ intent(Context context) {
        return new BDShStatusActivity_$IntentBuilder_(context);
    }

    public static BDShStatusActivity_$IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BDShStatusActivity_$IntentBuilder_(fragment);
    }

    public static BDShStatusActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BDShStatusActivity_$IntentBuilder_(supportFragment);
    }

}
