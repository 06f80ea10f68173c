/*
 * Adapter for RepairsDataForZD orders. convert fills the name, storefront name, order number and
 * formatted create time, and fills the status name only when showStatusName is set.
 * removeOrderByIndent removes the first order whose indent matches the given value and refreshes
 * the list.
 */
package com.dorrera.wxy.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.CommonAdapter;
import com.dorrera.wxy.base.ViewHolder;
import com.dorrera.wxy.domain.RepairsDataForZD;
import com.dorrera.wxy.util.DateUtils;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.StringUtil;

import java.util.List;

public class OrderListAdapter extends CommonAdapter<RepairsDataForZD> {

    /**
     * Read on every convert call, so a change applies at the next rebind; when false, the status
     * view is left untouched and keeps whatever text it already had.
     */
    private boolean showStatusName = true;

    public OrderListAdapter(Context context, List<RepairsDataForZD> mDatas, int itemLayoutId)
    {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, RepairsDataForZD item) {
        // 初始化界面组件
        TextView tvName = viewHolder.getView(R.id.name);
        TextView tvSfname = viewHolder.getView(R.id.tvSfname);
        TextView tvIndent = viewHolder.getView(R.id.indent);
        TextView tvCreateTime = viewHolder.getView(R.id.createTime);

        // 设置各个控件显示的值
        tvName.setText(item.getName());
        tvSfname.setText(item.getSfname());
        tvIndent.setText(item.getIndent());
        if (showStatusName) {
            TextView tvStatusName = viewHolder.getView(R.id.tvStatusName);
            tvStatusName.setText(StringUtil.nullToEmpty(item.getStatusname()));
        }
        tvCreateTime.setText(DateUtils.formatTimestamp(item.getCreatetime(), "yyyy-MM-dd HH:mm:ss"));

        LogUtil.debug("createTime:" , item.getCreatetime());
        LogUtil.debug("createTime:" , DateUtils.formatTimestamp(item.getCreatetime(), "yyyy-MM-dd HH:mm:ss"));
    }

    public boolean isShowStatusName() {
        return showStatusName;
    }

    public void setShowStatusName(boolean showStatusName) {
        this.showStatusName = showStatusName;
    }

    /**
     * 根据工单号，删除对应的订单
     * @return 是否删除成功
     */
    public boolean removeOrderByIndent(String info){

        RepairsDataForZD d = null;
        for (RepairsDataForZD repairsDataForZD : mDatas) {
            // The match is an exact equals on getIndent(); an item whose indent is null would
            // throw here.
            if (repairsDataForZD.getIndent().equals(info)) {
                d = repairsDataForZD;
                break;
            }
        }
        // If nothing matched, d is still null, so remove(null) returns false unless the list holds
        // a null element; the list is refreshed either way.
        boolean isSuccess = mDatas.remove(d);

        notifyDataSetChanged();//更新显示

        return isSuccess;
    }
}
