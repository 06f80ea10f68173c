/*
 * Subclass of BxDetailActivity that inflates activity_bxdetail, fills the superclass's view fields
 * from it and then calls the superclass's init(). It also supplies a builder for Intents that
 * start it. During onCreate it installs its own OnViewChangedNotifier as the current one and
 * registers itself as a listener. Every setContentView overload then notifies that notifier, which
 * calls onViewChanged on this activity. The view fields are therefore null until the
 * setContentView call at the end of onCreate.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrera.mylibrarycustom.ui.FlowLayout;
import com.dorrera.wxy.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BxDetailActivity_
    extends BxDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds the listeners registered while it is the current notifier
     * during onCreate. It is fired after every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current static one, so the registration in init_ and
        // any made inside super.onCreate land here. The line after super.onCreate puts the
        // previous notifier back, so one activity's listeners never reach another's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration must happen before super.onCreate and before setContentView, or the first
        // notifyViewChanged would find no listener and the fields would never be bound.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored and after super.onCreate. Any view field read inside
        // BxDetailActivity's onCreate is still null at that point.
        setContentView(R.layout.activity_bxdetail);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // onViewChangedNotifier_, set just before the call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call binds all fields again and calls init() again. Calling setContentView a second
        // time repeats the whole binding and setup.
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
     * Entry point for building a start Intent. The three overloads differ only in what later
     * starts the activity for a result.
     */
    public static BxDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new BxDetailActivity_ .IntentBuilder_(context);
    }

    public static BxDetailActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BxDetailActivity_ .IntentBuilder_(fragment);
    }

    public static BxDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BxDetailActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Each lookup is cast to the field's declared type. An ID missing from the current layout
        // leaves the field null, and a view of another class throws ClassCastException.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        flowLayout2Kf = ((FlowLayout) hasViews.findViewById(R.id.flowLayout2));
        flowLayout2Wxy = ((FlowLayout) hasViews.findViewById(R.id.flowLayout2Wxy));
        tvOrderPjContent = ((TextView) hasViews.findViewById(R.id.tv_order_pjcontent));
        tvPjSmsdS1 = ((TextView) hasViews.findViewById(R.id.tv_pj_smsd_s1));
        tvPjSmsdS2 = ((TextView) hasViews.findViewById(R.id.tv_pj_smsd_s2));
        tvPjSmsdS3 = ((TextView) hasViews.findViewById(R.id.tv_pj_smsd_s3));
        tvPjSmsdS4 = ((TextView) hasViews.findViewById(R.id.tv_pj_smsd_s4));
        tvPjSmsdS5 = ((TextView) hasViews.findViewById(R.id.tv_pj_smsd_s5));
        tvPjFwtdS1 = ((TextView) hasViews.findViewById(R.id.tv_pj_fwtd_s1));
        tvPjFwtdS2 = ((TextView) hasViews.findViewById(R.id.tv_pj_fwtd_s2));
        tvPjFwtdS3 = ((TextView) hasViews.findViewById(R.id.tv_pj_fwtd_s3));
        tvPjFwtdS4 = ((TextView) hasViews.findViewById(R.id.tv_pj_fwtd_s4));
        tvPjFwtdS5 = ((TextView) hasViews.findViewById(R.id.tv_pj_fwtd_s5));
        llPjContent = ((LinearLayout) hasViews.findViewById(R.id.ll_pj_content));
        llPjSmsd = ((LinearLayout) hasViews.findViewById(R.id.ll_pj_smsd_s));
        llPjFwtd = ((LinearLayout) hasViews.findViewById(R.id.ll_pj_fwtd_s));
        llPjSmsdFlowLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_pj_smsd_flowLayout));
        llPjFwtdFlowLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_pj_fwtd_flowLayout));
        flowLayout = ((FlowLayout) hasViews.findViewById(R.id.flowLayout));
        tvIOrderStatus = ((TextView) hasViews.findViewById(R.id.tv_order_status));
        tvIOrderMerchantName = ((TextView) hasViews.findViewById(R.id.tv_order_merchantName));
        tvIOrderbxDevice = ((TextView) hasViews.findViewById(R.id.tv_order_bxdevice));
        tvIOrderBxTelNum = ((TextView) hasViews.findViewById(R.id.tv_order_bxTelnum));
        tvIOrderMerchantAddress = ((TextView) hasViews.findViewById(R.id.tv_order_merchantAddress));
        tvIOrderCode = ((TextView) hasViews.findViewById(R.id.tv_order_code));
        tvIOrderDatetime = ((TextView) hasViews.findViewById(R.id.tv_order_datetime));
        tvIOrderBxContent = ((TextView) hasViews.findViewById(R.id.tv_order_bxContent));
        tvIOrderBxContentBC = ((TextView) hasViews.findViewById(R.id.tv_order_bx_content_bc));
        tvIOrderMerchantTelNum = ((TextView) hasViews.findViewById(R.id.tv_order_merchant_telnum));
        tvIOrderBxContentZD = ((TextView) hasViews.findViewById(R.id.tv_order_bx_content_zd));
        tvTimeDd = ((TextView) hasViews.findViewById(R.id.tv_time_dd));
        tvWxy = ((TextView) hasViews.findViewById(R.id.tv_wxy));
        tvCompleteTime = ((TextView) hasViews.findViewById(R.id.tv_complete_time));
        tvIOrderBxContentCancel = ((TextView) hasViews.findViewById(R.id.tv_order_bx_content_cancel));
        tvIOrderBxContentCompleteMethod = ((TextView) hasViews.findViewById(R.id.tv_order_bx_content_completeMethod));
        tvIOrderMerchantBC = ((TextView) hasViews.findViewById(R.id.tv_order_merchantBC));
        ivVoice = ((ImageView) hasViews.findViewById(R.id.iv_voice));
        btnAcceptTrue = ((Button) hasViews.findViewById(R.id.btn_accept_true));
        btnAcceptFalse = ((Button) hasViews.findViewById(R.id.btn_accept_false));
        btnWWDX = ((Button) hasViews.findViewById(R.id.btn_wwdx));
        btnZj = ((Button) hasViews.findViewById(R.id.btn_zj));
        btnDdSign = ((Button) hasViews.findViewById(R.id.btn_dd_sign));
        btnCompleteRepair = ((Button) hasViews.findViewById(R.id.btn_complete_repair));
        btnOkBdJc = ((Button) hasViews.findViewById(R.id.btn_ok_bd_jc));
        btnOrderDealTel = ((Button) hasViews.findViewById(R.id.btn_order_deal_tel));
        llAccept = ((LinearLayout) hasViews.findViewById(R.id.ll_accept));
        llDeal = ((LinearLayout) hasViews.findViewById(R.id.ll_deal));
        llLeave = ((LinearLayout) hasViews.findViewById(R.id.ll_leave));
        llOrderStatus = ((LinearLayout) hasViews.findViewById(R.id.ll_order_status));
        llContentZD = ((LinearLayout) hasViews.findViewById(R.id.ll_content_zd));
        llTelSh = ((LinearLayout) hasViews.findViewById(R.id.ll_telSh));
        llTelBx = ((LinearLayout) hasViews.findViewById(R.id.ll_telBx));
        llIOrderbxDevice = ((LinearLayout) hasViews.findViewById(R.id.ll_order_bxdevice));
        llAddressSh = ((LinearLayout) hasViews.findViewById(R.id.ll_address_sh));
        llContentBc = ((LinearLayout) hasViews.findViewById(R.id.ll_bx_content_bc));
        llTimeDd = ((LinearLayout) hasViews.findViewById(R.id.ll_time_dd));
        llWxy = ((LinearLayout) hasViews.findViewById(R.id.ll_wxy));
        llCompleteTime = ((LinearLayout) hasViews.findViewById(R.id.ll_complete_time));
        llContentCancel = ((LinearLayout) hasViews.findViewById(R.id.ll_order_bx_content_cancel));
        llContentCompleteMethod = ((LinearLayout) hasViews.findViewById(R.id.ll_order_bx_content_completeMethod));
        llVoice = ((LinearLayout) hasViews.findViewById(R.id.ll_voice));
        llSignInfo = ((LinearLayout) hasViews.findViewById(R.id.ll_sign_info));
        ivImg = ((ImageView) hasViews.findViewById(R.id.iv_img));
        // Called only after every field above is assigned, so init() may use any of them. It also
        // runs again each time a layout is set.
        init();
    }

    /**
     * Builds an Intent that targets BxDetailActivity_ rather than the superclass, so that the view
     * binding above runs in the started activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BxDetailActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, according to the constructor used. Both stay
         * null when the builder is built from a plain Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BxDetailActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the Context for the Intent. The fragment is
            // kept so that the result is delivered to it.
            super(fragment.getActivity(), BxDetailActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BxDetailActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the starter in a fixed order: support fragment, then platform fragment, then an
         * Activity context, then a plain start. For example, a builder made from an application
         * Context reaches the last branch, and requestCode is ignored because nothing can receive
         * a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This path passes no options Bundle, so any lastOptions set on the builder are
                // dropped here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The Fragment overload that takes an options Bundle exists only from API 16
                    // (JELLY_BEAN). Below that, the options are discarded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat picks the overload that suits the running API level, so
                        // no version check is needed in this branch.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // Context.startActivity with options also needs API 16. This branch
                            // starts the activity with no result callback.
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned so the caller can chain follow-up calls on the same context after the
            // start.
            return new PostActivityStarter(context);
        }

    }

}
