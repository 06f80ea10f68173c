/*
 * Binds one storefront per row through CommonAdapter.convert; the isBDJc flag chooses between
 * showing distance and showing the bound-device count. Both views get their text and visibility on
 * every bind, so a reused row carries nothing over from the previous item.
 */
package com.dorrera.wxy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.CommonAdapter;
import com.dorrera.wxy.base.ViewHolder;
import com.dorrera.wxy.domain.StorefrontData;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StringUtil;

import java.util.List;

/**
 * Storefront rows: name, address, phone and distance; in the binding list the number of bound
 * devices takes the distance's place.
 */
public class SearchResultListAdapter extends CommonAdapter<StorefrontData> {
    /**
     * Set through setBDJc; true hides distance and shows the device count on every row.
     */
    private boolean isBDJc;

    public SearchResultListAdapter(Context context, List<StorefrontData> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    public void setBDJc(boolean isBDJc) {
        this.isBDJc = isBDJc;
    }

    @Override
    public void convert(ViewHolder viewHolder, StorefrontData item) {
        ((TextView) viewHolder.getView(R.id.tvName)).setText(StorefrontUtils.getStorefrontName(item));
        ((TextView) viewHolder.getView(R.id.tvAddress)).setText(StorefrontUtils.buildAddress(item));
        ((TextView) viewHolder.getView(R.id.tvPhoneNumber)).setText(StringUtil.nullToEmpty(item.getSfphone()));
        TextView tvDistance = viewHolder.getView(R.id.tvDistance);
        TextView tvDeviceNumber = viewHolder.getView(R.id.tvDeviceNumber);
        tvDistance.setText(StringUtil.nullToEmpty(item.getDistance()) + "km");
        // Distance is also hidden when empty, so a row never shows a lone "km".
        tvDistance.setVisibility(isBDJc || StringUtil.isEmpty(item.getDistance()) ? View.GONE : View.VISIBLE);
        // A null equipment list counts as 0; three entries show 3 devices.
        int bound = item.getEquipment() == null ? 0 : item.getEquipment().size();
        tvDeviceNumber.setText("已绑定设备：" + bound + "台");
        tvDeviceNumber.setVisibility(isBDJc ? View.VISIBLE : View.GONE);
    }
}
