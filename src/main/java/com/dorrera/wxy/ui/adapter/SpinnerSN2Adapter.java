/*
 * Labels each spinner row from a ShBDDeviceHistoryItem as name, then SN in parentheses, such as
 * "POS (123)"; string concatenation writes a missing name or SN as "null".
 */
package com.dorrera.wxy.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.CommonAdapter;
import com.dorrera.wxy.base.ViewHolder;
import com.dorrera.wxy.domain.ShBDDeviceHistoryItem;

import java.util.List;

/**
 * Spinner rows of the devices not yet bound: name and SN.
 */
public class SpinnerSN2Adapter extends CommonAdapter<ShBDDeviceHistoryItem> {

    public SpinnerSN2Adapter(Context context, List<ShBDDeviceHistoryItem> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ShBDDeviceHistoryItem item) {
        ((TextView) viewHolder.getView(R.id.tv_spinner_item)).setText(item.getSname() + " (" + item.getSn() + ")");
    }
}
