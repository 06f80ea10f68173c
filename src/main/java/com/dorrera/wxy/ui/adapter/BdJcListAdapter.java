/*
 * List adapter for Equipment rows; the position-aware convert binds each row's text and enables
 * its unbind button from clickableHashMap. clickableHashMap maps a row index string to the same
 * string when the button is enabled, or to an empty string when it is disabled, and
 * setBtnBdJcClickable, setBtnBdJcNotClickable and removeData keep it in step with the rows.
 * Tapping the arrow stores the row in the static requestCode and starts the scan activity for a
 * result. Tapping the button opens a reason dialog, whose confirm queues a request built by the
 * host activity. mContext must be an Activity, and it must be a BDJcActivity_ for the confirm
 * step.
 */
package com.dorrera.wxy.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.activity.BDJcActivity_;
import com.dorrera.wxy.base.CommonAdapter;
import com.dorrera.wxy.base.MipcaActivityCapture;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.base.ViewHolder;
import com.dorrera.wxy.domain.Equipment;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.util.DateUtils;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BdJcListAdapter extends CommonAdapter<Equipment> {
    /**
     * Used as the log tag, and also as the tag under which unbind requests are queued.
     */
    static final String TAG = BdJcListAdapter.class.getSimpleName();

    /**
     * 正在请求的设备索引
     */
    public static int requestCode = 1000;
    /**
     * Passed as the startActivityForResult code. The row travels separately in the static
     * requestCode as position + 1000, so row 3 gives 1003 and the row is requestCode - 1000.
     */
    public static final int SCANNIN_GREQUEST_CODE = 1001;

    /**
     * 设备的解绑按钮是否可点击
     */
    HashMap<String, String> clickableHashMap = new HashMap<String, String>();

    public BdJcListAdapter(Context context, List<Equipment> mDatas, int itemLayoutId)
    {
        super(context, mDatas, itemLayoutId);
    }

    /**
     * Holds the last non-empty reason confirmed in the dialog; each confirm overwrites it before
     * it is passed to the request builder.
     */
    String jbString = "";

    @Override
    public void convert(final int position, ViewHolder viewHolder, Equipment item)
    {
        // 初始化界面组件
        TextView tvIname = viewHolder.getView(R.id.tvIname);
        TextView tvSn = viewHolder.getView(R.id.tvSn);
        TextView tvSfname = viewHolder.getView(R.id.tvSfname);
        TextView tvUnit = viewHolder.getView(R.id.tvAddress);
        TextView tvDatetime = viewHolder.getView(R.id.tvDateTime);
        TextView tvOrderNumber = viewHolder.getView(R.id.tvOrderNumber);
        TextView tvUnbundling = viewHolder.getView(R.id.tvUnbundling);
        Button btnBDJc = viewHolder.getView(R.id.btnBdJc);

        // 解绑按钮可否点击的判断
        if (btnBdJcIsClickable(position)) {
            btnBDJc.setEnabled(true);
        } else {
            btnBDJc.setEnabled(false);
        }

        // 设置各个控件显示的值
        tvIname.setText(StringUtil.nullToEmpty(item.getSname()));
        tvSn.setText(StringUtil.nullToEmpty(item.getSn()));
        tvSfname.setText(StringUtil.nullToEmpty(item.getSfname()));
        // formatTimestamp's result is passed through nullToEmpty, so a null result shows as empty
        // text.
        tvDatetime.setText(StringUtil.nullToEmpty(DateUtils.formatTimestamp(item.getUpdatetime(), "yyyy-MM-dd HH:mm:ss")));
        tvOrderNumber.setText(StringUtil.nullToEmpty(item.getRepairs_mid()));

        // 设置箭头的监听
        tvUnbundling.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onClickEffective(View v) {
                // requestCode is static, so it is shared by every instance; the row tapped most
                // recently overwrites it before the scan activity starts.
                requestCode = position + 1000;
                Intent intent = new Intent();
                intent.setClass(mContext, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((Activity)mContext).startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });

        // 设置解绑按钮的监听
        btnBDJc.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onClickEffective(View v) {
                btnBDJcClicked(position);
            }
        });
    }

    /**
     * Intentionally empty, because all binding happens in the position-aware overload above.
     */
    @Override
    public void convert(ViewHolder viewHolder, Equipment item)
    {

    }

    /**
     * A row is enabled only when its key maps to its own index string. An empty value or a missing
     * key disables it; for example, the map {"2":"2"} enables row 2 only.
     */
    private boolean btnBdJcIsClickable(int position) {
        return (position + "").equals(clickableHashMap.get(position + ""));
    }

    /**
     * Removes the row and renumbers the map so that entries follow their rows. For example,
     * removing row 1 from {"0":"0","1":"1","2":"2","3":""} drops key "1", shifts "2" to "1":"1"
     * and "3" to "2":"", giving {"0":"0","1":"1","2":""}.
     */
    @Override
    public void removeData(int position) {
        LogUtil.debug(TAG, clickableHashMap.toString());
        mDatas.remove(position);
        clickableHashMap.remove(position + "");
        // The map is rebuilt into a new map, because changing keys while iterating the same
        // HashMap would throw ConcurrentModificationException.
        HashMap<String, String> shiftedHashMap = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : clickableHashMap.entrySet()) {
            String itemKey = entry.getKey();
            String itemValue = entry.getValue();
            int itemKeyInt = Integer.parseInt(itemKey);
            if (itemKeyInt >= position) {
                // 被删除位置之后的条目前移一位，不可点击的空值保持为空
                String shiftedValue = itemValue.length() == 0 ? "" : (Integer.parseInt(itemValue) - 1) + "";
                shiftedHashMap.put((itemKeyInt - 1) + "", shiftedValue);
            } else {
                shiftedHashMap.put(itemKey, itemValue);
            }
        }
        clickableHashMap = shiftedHashMap;
        LogUtil.debug(TAG, clickableHashMap.toString());
        notifyDataSetChanged();
    }

    public void setBtnBdJcClickable(int position) {
        // Storing the row's own index as the value is the form btnBdJcIsClickable checks for.
        clickableHashMap.put(position + "", position + "");
        notifyDataSetChanged();
    }

    public void setBtnBdJcNotClickable(int position) {
        // Storing an empty string instead of removing the key keeps an explicit disabled entry,
        // which removeData shifts like the others.
        clickableHashMap.put(position + "", "");
        notifyDataSetChanged();
    }

    /**
     * 解绑按钮的点击事件
     * @param position 按钮在ListView中显示的位置
     */
    final void btnBDJcClicked(final int position) {
        // The dialog is shown first so its window exists; setContentView then replaces the default
        // AlertDialog content with the custom layout.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_bd_jc_input_reason);
        TextView title = (TextView) window.findViewById(R.id.alertTitle);
        TextView message = (TextView) window.findViewById(R.id.tvMessage);
        final EditText etMessage = (EditText) window.findViewById(R.id.etMessage);
        etMessage.setHint("请输入理由");
        final Button btnConfirm = (Button) window.findViewById(R.id.btnConfirm);
        final Button btnCancel = (Button) window.findViewById(R.id.btnCancel);
        // Clearing these flags lets the EditText in the custom layout take focus and receive
        // input-method input, and the soft input mode then keeps the keyboard visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        title.setText("解绑理由");
        message.setText("解绑理由");
        btnConfirm.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onClickEffective(View v) {
                String inputMessage = etMessage.getText().toString().trim();
                // Blank or whitespace-only input is rejected with a toast, and the dialog stays
                // open for another try.
                if (inputMessage.length() == 0) {
                    MyApp.getInstance().showToast("请输入理由");
                } else {
                    jbString = inputMessage;
                    // mContext is cast to BDJcActivity_, which builds the request for this row and
                    // reason; the dialog closes right after queuing, without waiting for a
                    // response.
                    RequestManager.getInstance(mContext).addToRequestQueueWithTag(
                            ((BDJcActivity_)mContext)
                                    .getBtnBdJcOnClickRequest(position, jbString),
                            TAG);
                    alertDialog.cancel();
                }
            }

        });
        btnCancel.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onClickEffective(View v) {
                alertDialog.cancel();
            }

        });
    }
}
