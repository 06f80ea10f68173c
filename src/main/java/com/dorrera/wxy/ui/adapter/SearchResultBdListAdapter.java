/*
 * Adapter for StorefrontData search results. convert shows the name, address, phone, distance and
 * unbind summary, and wires up three click targets. The main layout opens a navigation dialog with
 * the item's address and coordinates. The status and device buttons each record the row in the
 * static requestCode and SearchResultBdActivity.recentClickedPosition, and put the item into
 * MyApp.globalMap under "KEY_STOREFRONTDATA". They then start their activity for a result with
 * code 2001 or 2002. mContext must be an Activity.
 */
package com.dorrera.wxy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.activity.BDDeviceActivity_;
import com.dorrera.wxy.activity.BDShStatusActivity_;
import com.dorrera.wxy.activity.SearchResultBdActivity;
import com.dorrera.wxy.base.CommonAdapter;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.base.ViewHolder;
import com.dorrera.wxy.domain.StorefrontData;
import com.dorrera.wxy.ui.DialogHelper;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.StringUtil;
import com.dorrera.wxy.util.StorefrontUtils;

import java.util.List;

public class SearchResultBdListAdapter extends CommonAdapter<StorefrontData> {
    static final String TAG = SearchResultBdListAdapter.class.getSimpleName();

    // 区别搜索结果列表里各个条目的请求
    public static int requestCode = 1000;

    public SearchResultBdListAdapter(Context context, List<StorefrontData> mDatas, int itemLayoutId)
    {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(final int position, ViewHolder viewHolder, final StorefrontData item)
    {
        // 初始化界面组件
        TextView tvName = viewHolder.getView(R.id.tvName);	// 名称
        TextView tvAddress = viewHolder.getView(R.id.tvAddress);	// 地址
        TextView tvPhoneNumber = viewHolder.getView(R.id.tvPhoneNumber);	// 电话
        TextView tvDistance = viewHolder.getView(R.id.tvDistance);	// 距离
        TextView tvDistanceUnit = viewHolder.getView(R.id.tvDistanceUnit);	// 距离单位
        TextView tvDeviceNumber = viewHolder.getView(R.id.tvDeviceNumber);	// 需要解绑数目
        LinearLayout layoutMain = (LinearLayout) viewHolder.getView(R.id.layoutMain);

        // 设置各个控件显示的值
        tvName.setText(StorefrontUtils.getStorefrontName(item));	// 名称
        tvAddress.setText(StringUtil.nullToEmpty(StorefrontUtils.buildAddress(item)));	// 地址
        tvPhoneNumber.setText(StringUtil.nullToEmpty(item.getSfphone()));	// 电话
        tvDistance.setText(StringUtil.nullToEmpty(item.getDistance()));	// 距离
        // The unit label is hidden when the distance is null or empty, so it never appears without
        // a number.
        if (StringUtil.isNotEmpty(item.getDistance())) {
            tvDistanceUnit.setVisibility(View.VISIBLE);
        } else {
            tvDistanceUnit.setVisibility(View.GONE);
        }
        tvDeviceNumber.setText(StorefrontUtils.describeUnboundSums(item));

        TextView tvStatus = viewHolder.getView(R.id.tvStatus);	// 当前状态
        TextView tvOnSiteAppointmentTIme = viewHolder.getView(R.id.tvDateTime);	// 上门预约时间
        TextView tvStatusButton = viewHolder.getView(R.id.tvStatusButton);	// 解绑／上门记录
        TextView tvDeviceButton = viewHolder.getView(R.id.tvDeviceButton);	// 维修记录
        ImageView imgNavigation = viewHolder.getView(R.id.imgNavigation);	// 前往

        // 设置导航的监听
        layoutMain.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onClickEffective(View v) {
                LogUtil.debug(TAG, position + "");

                // 检查当前位置
                if (MyApp.getInstance().getCurrentLocation() == null) {
                    MyApp.getInstance().showToast("定位失败，请稍后再试");
                }

                DialogHelper.showNavigationDialog((Activity)mContext,
                        StringUtil.nullToEmpty(StorefrontUtils.buildAddress(item)),
                        item.getLatitude(), item.getLongitude());
            }

        });

        tvStatusButton.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onClickEffective(View v) {
                requestCode = position + 1000;
                SearchResultBdActivity.recentClickedPosition = position;

                Intent intent = new Intent(mContext, BDShStatusActivity_.class);
                // The item is handed over through a shared global map rather than an intent extra,
                // so each tap overwrites the same key, and the started activity finds the most
                // recently clicked storefront.
                MyApp.globalMap.put("KEY_STOREFRONTDATA", item);
                ((Activity)mContext).startActivityForResult(intent, 2001);
            }
        });

        tvDeviceButton.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onClickEffective(View v) {
                requestCode = position + 1000;
                SearchResultBdActivity.recentClickedPosition = position;

                // This mirrors the status button, but it opens the device activity with request
                // code 2002, which keeps its result distinct from 2001.
                Intent intent = new Intent(mContext, BDDeviceActivity_.class);
                MyApp.globalMap.put("KEY_STOREFRONTDATA", item);
                ((Activity)mContext).startActivityForResult(intent, 2002);
            }
        });
    }

    /**
     * Intentionally empty, because binding happens in the position-aware overload above.
     */
    @Override
    public void convert(ViewHolder viewHolder, StorefrontData item)
    {

    }
}
