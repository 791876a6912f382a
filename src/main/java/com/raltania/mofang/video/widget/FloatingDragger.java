/*
 * Wraps an inflated layout in a FrameLayout and adds a draggable image on top, first pinned to the
 * right edge at the vertical centre. getView returns that wrapper. The last constructed object is
 * kept in a static field for getInstance, so other code can show or hide the button.
 */
package com.raltania.mofang.video.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raltania.mofang.R;

/**
 * Lays the screen's content under a floating reward button that the user can drag anywhere.
 */
public class FloatingDragger {

    private static FloatingDragger instance;

    private final FrameLayout root;
    private final ImageView floatingView;
    private float touchX;
    private float touchY;

    @SuppressLint("ClickableViewAccessibility")
    public FloatingDragger(Activity activity, int layoutResID) {
        root = new FrameLayout(activity);
        LayoutInflater.from(activity).inflate(layoutResID, root, true);
        floatingView = new ImageView(activity);
        floatingView.setId(R.id.floating_reward);
        floatingView.setImageResource(R.drawable.floating_reward);
        // Converts 56 dp to pixels: at density 3.0 that is 168 px, so the image is 168 by 168.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        root.addView(floatingView, params);
        floatingView.setOnTouchListener(this::drag);
        instance = this;
    }

    public static FloatingDragger getInstance() {
        return instance;
    }

    public View getView() {
        return root;
    }

    public void setVisibility(int visibility) {
        floatingView.setVisibility(visibility);
    }

    private boolean drag(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the finger's offset inside the image so the image does not jump under
                // the finger. Returning true keeps the move events coming.
                touchX = event.getRawX() - view.getX();
                touchY = event.getRawY() - view.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The position is clamped to the wrapper: with a wrapper 1080 wide and an image
                // 168 wide, x stays within 0..912.
                view.setX(Math.max(0, Math.min(root.getWidth() - view.getWidth(), event.getRawX() - touchX)));
                view.setY(Math.max(0, Math.min(root.getHeight() - view.getHeight(), event.getRawY() - touchY)));
                return true;
            default:
                return false;
        }
    }
}
