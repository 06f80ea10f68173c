/*
 * Draws a list of strings as a vertical wheel around the selected row, dragged by touch and then
 * settled back to rest in 4 px steps. selected and offset together fix every row's place: offset
 * is the drag in pixels away from the resting place of selected. Dragging past half a row moves
 * selected and reports it through OnPickerChangeListener. Settling is driven by a 10 ms Timer,
 * with each step done in tickHandler, which reports the final row through OnPickerSelectListener.
 */
package com.dorrera.wxy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel of texts that the finger scrolls. On release it ticks back to the nearest row through
 * PickerTickTask; it tells its listeners of each row it passes and of the row it settles on.
 */
public class PickerView extends View {
    /** Pixels moved per tick while settling. */
    private static final float STEP = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private List<String> data = new ArrayList<String>();
    private int selected;
    /**
     * Positive when dragged down; moving selected keeps it near half a row while a neighbour row
     * exists.
     */
    private float offset;
    private float lastY;
    private Timer timer;
    private OnPickerChangeListener onChangeListener;
    private OnPickerSelectListener onSelectListener;

    /**
     * Bound to the main looper, so the settle steps change offset and call the select listener on
     * the UI thread, not the Timer's.
     */
    private final Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (timer == null) {
                // a tick queued before the wheel settled
                return;
            }
            // Within one step of rest it snaps to 0 and reports: from 10 the steps go 6, 2, then
            // 0, and onSelected fires even if the row did not change.
            if (Math.abs(offset) <= STEP) {
                offset = 0;
                stopTicking();
                if (onSelectListener != null && !data.isEmpty()) {
                    onSelectListener.onSelected(data.get(selected));
                }
            } else {
                offset -= Math.signum(offset) * STEP;
            }
            invalidate();
        }
    };

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = 40 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
    }

    public void setData(List<String> data) {
        this.data = data;
        // Starts at the middle row: 5 or 4 items give index 2, an empty list 0; no listener is
        // told.
        selected = data.size() / 2;
        invalidate();
    }

    public void setOnChangeListener(OnPickerChangeListener listener) {
        onChangeListener = listener;
    }

    public void setOnSelectListener(OnPickerSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + offset;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * rowHeight;
            // Size and opacity fall with distance in rows, capped at 3: the centre row's text is
            // 0.6 of rowHeight at alpha 255, one row off 0.5 at alpha 182, three or more rows off
            // 0.3 at alpha 36.
            float distance = Math.min(Math.abs(y - getHeight() / 2f) / rowHeight, 3);
            paint.setTextSize(rowHeight * (0.6f - distance * 0.1f));
            paint.setAlpha((int) (255 * (1 - distance / 3.5f)));
            canvas.drawText(data.get(i), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch while settling cancels it, so the finger takes over from the current
                // offset.
                stopTicking();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Shifting offset a full row against the move keeps each row drawn in place: with
                // rowHeight 80, offset 41 becomes row selected-1 at offset -39. One row changes
                // per move event; at either end offset is not limited, and the settle undoes it.
                if (offset > rowHeight / 2 && selected > 0) {
                    moveTo(selected - 1, -rowHeight);
                } else if (offset < -rowHeight / 2 && selected < data.size() - 1) {
                    moveTo(selected + 1, rowHeight);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                timer = new Timer();
                timer.schedule(new PickerTickTask(this, tickHandler), 0, 10);
                break;
        }
        return true;
    }

    private void moveTo(int row, float shift) {
        selected = row;
        offset += shift;
        if (onChangeListener != null) {
            onChangeListener.onChanged(data.get(selected));
        }
    }

    private void stopTicking() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
