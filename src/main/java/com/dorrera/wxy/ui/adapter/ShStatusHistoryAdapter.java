/*
 * Fills each status-history row with the status name and comment after their labels, empty when
 * null, and the add time through DateUtils.formatTimestamp, which takes numbers under 100000000000
 * as seconds and blanks empty or non-numeric text. Rows are bound one item at a time through
 * CommonAdapter.convert.
 */
package com.dorrera.wxy.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.CommonAdapter;
import com.dorrera.wxy.base.ViewHolder;
import com.dorrera.wxy.domain.ShStatusHistoryItem;
import com.dorrera.wxy.util.DateUtils;
import com.dorrera.wxy.util.StringUtil;

import java.util.List;

/**
 * Rows of a merchant's status history.
 */
public class ShStatusHistoryAdapter extends CommonAdapter<ShStatusHistoryItem> {

    public ShStatusHistoryAdapter(Context context, List<ShStatusHistoryItem> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ShStatusHistoryItem item) {
        ((TextView) viewHolder.getView(R.id.tvBehavior)).setText("商户状态 :\t" + StringUtil.nullToEmpty(item.getStorefront_status_name()));
        ((TextView) viewHolder.getView(R.id.tvRemark)).setText("备注信息 :\t" + StringUtil.nullToEmpty(item.getComment()));
        ((TextView) viewHolder.getView(R.id.tvTime)).setText(DateUtils.formatTimestamp(item.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
