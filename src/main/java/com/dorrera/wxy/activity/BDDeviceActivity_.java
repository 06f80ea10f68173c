/*
 * Binds the views of the device-binding screen and starts it from other screens. onCreate makes
 * its own notifier current, registers this activity with it, runs the parent's onCreate, puts back
 * the previous notifier, and then sets the layout. Every setContentView overload fires that
 * notifier, which calls onViewChanged: it fills the sixteen view fields and only then calls
 * init(). The static intent() methods return an IntentBuilder_ that remembers whether it came from
 * a context, a framework fragment or a support fragment, and startForResult launches through that
 * source.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.ui.xlistview.XListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 绑定设备
 */
public final class BDDeviceActivity_
    extends BDDeviceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance's own notifier; only listeners registered while it is current are called when
     * the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once the
        // parent's onCreate has run, and registrations from other instances do not land on this
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so this activity is already registered if the parent sets a
        // content view during its own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent's onCreate, so init() sees anything the parent set up; this call
        // reaches the override below, which binds the views.
        setContentView(R.layout.layout_bd_device);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calls onViewChanged on each registered listener, here this activity, so the fields are
        // bound right after inflation.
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
     * A view id missing from the layout leaves its field null, and a view of another type throws
     * ClassCastException; init() comes last so it never sees unbound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        etDescription = ((EditText) hasViews.findViewById(R.id.et_description));
        tvIOrderMerchantName = ((TextView) hasViews.findViewById(R.id.tv_merchant_name));
        tvIOrderMerchantAddress = ((TextView) hasViews.findViewById(R.id.tv_merchant_address));
        tvIOrderMerchantTelNum = ((TextView) hasViews.findViewById(R.id.tv_merchant_telNum));
        tvM = ((TextView) hasViews.findViewById(R.id.tv_m));
        tvSN = ((TextView) hasViews.findViewById(R.id.tv_sn));
        tvScan = ((TextView) hasViews.findViewById(R.id.tv_scan));
        tvMerchantStatusOld = ((TextView) hasViews.findViewById(R.id.tv_merchant_status_old));
        btnBd = ((Button) hasViews.findViewById(R.id.btn_bd));
        llDeviceAndSN = ((LinearLayout) hasViews.findViewById(R.id.ll_device_and_sn));
        llBD = ((LinearLayout) hasViews.findViewById(R.id.ll_bd));
        spinnerSN = ((Spinner) hasViews.findViewById(R.id.spinner_sn));
        llNoData = ((LinearLayout) hasViews.findViewById(R.id.ll_nodata));
        llList = ((LinearLayout) hasViews.findViewById(R.id.ll_list));
        xListView = ((XListView) hasViews.findViewById(R.id.mListView));
        init();
    }

    public static BDDeviceActivity_.IntentBuilder_ intent(Context context) {
        return new BDDeviceActivity_.IntentBuilder_(context);
    }

    public static BDDeviceActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BDDeviceActivity_.IntentBuilder_(fragment);
    }

    public static BDDeviceActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new BDDeviceActivity_.IntentBuilder_(fragmentSupport);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BDDeviceActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BDDeviceActivity_.class);
        }

        /**
         * getActivity() supplies the context, so the fragment must be attached when the builder is
         * made.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), BDDeviceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BDDeviceActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The source is checked in a fixed order: support fragment, then framework fragment, then
         * context. Starting from a fragment sends the result to that fragment's onActivityResult.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // The overload that takes an options bundle exists only from API 16; on older
                    // versions lastOptions is dropped.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A plain non-activity context cannot receive a result, so it falls back to
                    // startActivity and requestCode is not used.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
