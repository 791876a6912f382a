package com.android.base.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The root of every page: a drag to the right that starts at the left edge and crosses a third of
 * the width closes the page, while the gesture is enabled.
 */
public class SwipeBackLayout extends FrameLayout {

    private final Runnable onSwipeBack;
    private boolean enableGesture = true;
    private float downX = -1;

    public SwipeBackLayout(Context context, Runnable onSwipeBack) {
        super(context);
        this.onSwipeBack = onSwipeBack;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = enableGesture && ev.getX() < getWidth() / 20f ? ev.getX() : -1;
        }
        return downX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean far = ev.getX() - downX > getWidth() / 3f;
            downX = -1;
            if (far) {
                onSwipeBack.run();
            }
            return true;
        }
        return downX >= 0 || super.onTouchEvent(ev);
    }
}
