/*
 * Labels each spinner row from an Equipment as name, then SN in parentheses, such as "POS (123)";
 * string concatenation writes a missing name or SN as "null".
 */
package com.dorrera.wxy.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.CommonAdapter;
import com.dorrera.wxy.base.ViewHolder;
import com.dorrera.wxy.domain.Equipment;

import java.util.List;

/**
 * Spinner rows of a storefront's devices: name and SN.
 */
public class SpinnerSNAdapter extends CommonAdapter<Equipment> {

    public SpinnerSNAdapter(Context context, List<Equipment> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, Equipment item) {
        ((TextView) viewHolder.getView(R.id.tv_spinner_item)).setText(item.getSname() + " (" + item.getSn() + ")");
    }
}
