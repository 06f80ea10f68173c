/*
 * Records finger strokes into an offscreen bitmap the size of the view and paints that bitmap on
 * each draw, so finished strokes stay without being replayed. onSizeChanged must run before any
 * touch, clear or getSmallBitmap call, because it makes the bitmap and its canvas. A resize makes
 * a fresh white bitmap and drops what was drawn.
 */
package com.dorrera.wxy.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorrera.wxy.base.MyApp;

/**
 * A signature pad: the finger draws black strokes on white.
 */
public class HandWrite extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;

    public HandWrite(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap rejects a zero width or height, so a view laid out at 0×0 still gets a 1×1
        // bitmap.
        bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        clear();
    }

    @Override
    protected void onDraw(Canvas c) {
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // The whole path since ACTION_DOWN is drawn again on each move, so the stroke
                // stays one joined line.
                canvas.drawPath(path, paint);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Resetting on lift keeps later moves from drawing again this stroke, which is
                    // already in the bitmap.
                    path.reset();
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * The signature scaled to the app's signature size: signWidth wide, two thirds as high.
     */
    public Bitmap getSmallBitmap() {
        int width = MyApp.getInstance().getSignWidth();
        // Height is integer two thirds of the width: 300 gives 300×200, and 301 also gives 200
        // high; the view's own aspect is not kept.
        return Bitmap.createScaledBitmap(bitmap, width, width * 2 / 3, true);
    }

    public void clear() {
        path.reset();
        canvas.drawColor(Color.WHITE);
        invalidate();
    }
}
