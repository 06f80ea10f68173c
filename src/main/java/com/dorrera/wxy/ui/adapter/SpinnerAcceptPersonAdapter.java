/*
 * Shows each ServiceList item's getTrueName() as the only text of a spinner row, bound through
 * CommonAdapter.convert into tv_spinner_item; unlike the history adapters, no null is turned into
 * empty text.
 */
package com.dorrera.wxy.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.CommonAdapter;
import com.dorrera.wxy.base.ViewHolder;
import com.dorrera.wxy.domain.ServiceList;

import java.util.List;

/**
 * Spinner rows of the colleagues an order can be handed to.
 */
public class SpinnerAcceptPersonAdapter extends CommonAdapter<ServiceList> {

    public SpinnerAcceptPersonAdapter(Context context, List<ServiceList> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ServiceList item) {
        ((TextView) viewHolder.getView(R.id.tv_spinner_item)).setText(item.getTrueName());
    }
}
