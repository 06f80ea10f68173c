/*
 * Subclass of ChangePasswordActivity that inflates activity_changepassword and assigns the title,
 * the three password EditTexts and the OK button. It then calls the superclass's init(). A
 * notifier it installs during onCreate links setContentView to onViewChanged, and that is where
 * the binding happens. Its IntentBuilder_ starts this subclass from a Context, a platform Fragment
 * or a support Fragment.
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
import android.widget.EditText;
import android.widget.TextView;

import com.dorrera.wxy.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordActivity_
    extends ChangePasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to wrap both init_ and super.onCreate. Registrations made in that window go
        // to this instance, and the old notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers the overridden setContentView. That in turn calls onViewChanged,
        // so init() runs inside this call rather than during super.onCreate.
        setContentView(R.layout.activity_changepassword);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged on every layout change, so views are looked up again whenever the
        // content is replaced.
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
     * Returns a builder whose Intent names this subclass, so the started activity gets its fields
     * bound.
     */
    public static ChangePasswordActivity_ .IntentBuilder_ intent(Context context) {
        return new ChangePasswordActivity_ .IntentBuilder_(context);
    }

    public static ChangePasswordActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ChangePasswordActivity_ .IntentBuilder_(fragment);
    }

    public static ChangePasswordActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChangePasswordActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Looks up each view by its ID in the inflated layout. An ID absent from the layout yields
        // a null field, and the later init() call on tvTitle or btnOk would then fail.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        etOldPassword = ((EditText) hasViews.findViewById(R.id.et_oldPassword));
        etNewPassword1 = ((EditText) hasViews.findViewById(R.id.et_newPassword1));
        etNewPassword2 = ((EditText) hasViews.findViewById(R.id.et_newPassword2));
        btnOk = ((Button) hasViews.findViewById(R.id.btn_ok));
        // Runs last, after all five fields are set, because init() sets the title text and
        // attaches the click listener to btnOk.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangePasswordActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangePasswordActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the Context and keeps the fragment, so that a
            // result goes back to the fragment.
            super(fragment.getActivity(), ChangePasswordActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChangePasswordActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Priority order is support fragment, platform fragment, Activity context, then any other
         * Context. Only the last branch starts without a request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Passing options to a Fragment's start needs API 16 or higher, so older
                    // devices start without them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A non-Activity context cannot receive a result, so the falls-through branch
                    // below uses a plain startActivity.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Wraps the context used for the start, for the caller's chained follow-up calls.
            return new PostActivityStarter(context);
        }

    }

}
