/*
 * Shows each StatusNameSh item's getName() as the only text of a spinner row, bound through
 * CommonAdapter.convert into tv_spinner_item, with no null replacement.
 */
package com.dorrera.wxy.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.CommonAdapter;
import com.dorrera.wxy.base.ViewHolder;
import com.dorrera.wxy.domain.StatusNameSh;

import java.util.List;

/**
 * Spinner rows of the merchant statuses.
 */
public class SpinnerShStatusAdapter extends CommonAdapter<StatusNameSh> {

    public SpinnerShStatusAdapter(Context context, List<StatusNameSh> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, StatusNameSh item) {
        ((TextView) viewHolder.getView(R.id.tv_spinner_item)).setText(item.getName());
    }
}
