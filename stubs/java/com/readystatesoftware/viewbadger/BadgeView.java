package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for android-viewbadger's BadgeView, which is not served: a small red label that
 * show() puts into its target (a ViewGroup) once.
 */
public class BadgeView extends TextView {
    private final View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setPadding(8, 2, 8, 2);
    }

    public void show() {
        if (getParent() == null && target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setVisibility(VISIBLE);
    }
}
