/*
 * Fills each bind-history row with the status, remark, device name and SN after their labels, with
 * empty text for null fields, plus the add time through DateUtils.formatTimestamp, which
 * multiplies values under 100000000000 by 1000 as seconds and leaves empty or non-numeric text
 * blank.
 */
package com.dorrera.wxy.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.CommonAdapter;
import com.dorrera.wxy.base.ViewHolder;
import com.dorrera.wxy.domain.ShBDDeviceHistoryItem;
import com.dorrera.wxy.util.DateUtils;
import com.dorrera.wxy.util.StringUtil;

import java.util.List;

/**
 * Rows of a storefront's device bind history.
 */
public class ShBDDeviceHistoryAdapter extends CommonAdapter<ShBDDeviceHistoryItem> {

    public ShBDDeviceHistoryAdapter(Context context, List<ShBDDeviceHistoryItem> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ShBDDeviceHistoryItem item) {
        // statusType "1" reads as bound, "2" as not bound, and any other value, null included, as
        // unbound; calling equals on the literal keeps null from throwing.
        String state = "1".equals(item.getStatusType()) ? "已绑定" : "2".equals(item.getStatusType()) ? "未绑定" : "已解绑";
        ((TextView) viewHolder.getView(R.id.etBangDingState)).setText("绑定状态 :\t" + state);
        ((TextView) viewHolder.getView(R.id.etRemark)).setText("备注信息 :\t" + StringUtil.nullToEmpty(item.getRemarks()));
        ((TextView) viewHolder.getView(R.id.confname)).setText("设备名称 :\t" + StringUtil.nullToEmpty(item.getSname()));
        ((TextView) viewHolder.getView(R.id.etSN)).setText("SN :\t" + StringUtil.nullToEmpty(item.getSn()));
        ((TextView) viewHolder.getView(R.id.etTradeOperatTime)).setText(DateUtils.formatTimestamp(item.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
