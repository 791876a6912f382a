/*
 * The view's whole content is a grey layer, kept as a bitmap the size of the view, and touch
 * strokes clear pixels from it with a round brush. Coverage is estimated on a 20 by 20 grid: each
 * stroke marks the cells whose centres fall within the brush, and the marked share goes to the
 * listener. The first time that share reaches maxPercent, the view marks itself completed, tells
 * the listener once and ignores later touches.
 */
package com.raltania.mofang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scratch card's silver layer: a finger erases it, and once the erased part reaches the
 * maximum percent the card counts as scratched.
 */
public class ScratchView extends View {

    public interface EraseStatusListener {
        void onEraseStart(ScratchView scratchView);

        void onErasePause(ScratchView scratchView);

        void onProgress(int percentage);

        void onCompleted(ScratchView scratchView);
    }

    /** The card is measured for the erased share in a grid of this many cells a side. */
    private static final int GRID = 20;

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One flag per grid cell. A cell stays erased once marked, so progress only rises.
     */
    private final boolean[][] erased = new boolean[GRID][GRID];
    private Bitmap mask;
    private Canvas maskCanvas;
    private EraseStatusListener listener;
    /**
     * With the default of 100, all 400 cells must be marked before the card completes.
     */
    private int maxPercent = 100;
    private boolean completed;
    private float lastX;
    private float lastY;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width is in raw pixels. erase uses half of it, 30, as the brush radius.
        eraser.setStrokeWidth(60);
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        this.listener = listener;
    }

    public void setMaxPercent(int percent) {
        maxPercent = percent;
    }

    /** Takes the whole layer away. */
    public void clear() {
        // Setting completed also makes onTouchEvent ignore touches and makes a later resize fill
        // transparent. The listener is not called.
        completed = true;
        if (maskCanvas != null) {
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Every resize makes a new bitmap, filled grey, or transparent once completed.
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(mask);
            maskCanvas.drawColor(completed ? Color.TRANSPARENT : 0xFFC0C0C0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask != null) {
            canvas.drawBitmap(mask, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If this happens on a down event, returning false refuses the whole gesture.
        if (completed || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                erase(x, y, x, y);
                if (listener != null) {
                    listener.onEraseStart(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                erase(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pause is reported only if the stroke did not complete the card.
                if (listener != null && !completed) {
                    listener.onErasePause(this);
                }
                return true;
            default:
                return false;
        }
    }

    private void erase(float fromX, float fromY, float toX, float toY) {
        if (maskCanvas != null) {
            maskCanvas.drawLine(fromX, fromY, toX, toY, eraser);
        }
        float radius = eraser.getStrokeWidth() / 2;
        // Points are sampled about one radius apart along the segment. A 100 px move gives
        // (int)(100/30) = 3 steps, so 4 points; a tap gives 1 step, so the same point twice.
        int steps = (int) Math.max(1, Math.hypot(toX - fromX, toY - fromY) / radius);
        for (int i = 0; i <= steps; i++) {
            float x = fromX + (toX - fromX) * i / steps;
            float y = fromY + (toY - fromY) * i / steps;
            markCells(x, y, radius);
        }
        invalidate();
        int percent = erasedPercent();
        // Progress and completion both go through the listener, so erasing completes the card only
        // while a listener is set.
        if (listener != null) {
            listener.onProgress(percent);
            if (!completed && percent >= maxPercent) {
                completed = true;
                listener.onCompleted(this);
            }
        }
    }

    private void markCells(float x, float y, float radius) {
        // On a 400 px wide view each cell is 20 px wide, so the centre of column 0 is at x = 10.
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                float cx = (col + 0.5f) * cellWidth;
                float cy = (row + 0.5f) * cellHeight;
                if (Math.hypot(cx - x, cy - y) <= radius) {
                    erased[row][col] = true;
                }
            }
        }
    }

    private int erasedPercent() {
        int count = 0;
        for (boolean[] row : erased) {
            for (boolean cell : row) {
                count += cell ? 1 : 0;
            }
        }
        // Integer division rounds down: 399 of 400 cells gives 99, and 100 cells gives 25.
        return count * 100 / (GRID * GRID);
    }
}
