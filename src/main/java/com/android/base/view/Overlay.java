/*
 * Dialog builder: create picks message mode (a title, layout 0) or layout mode, the chained
 * setters store options, and show builds a new dialog from them on the given activity. Each show
 * replaces the stored dialog, so isShowing and dismiss act only on the dialog from the latest
 * show.
 */
package com.android.base.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog over the current screen: either a title with a message, or a layout that the caller
 * binds once its views exist.
 */
public class Overlay {

    public interface Binder {
        void onBind(Overlay overlay, View view);
    }

    public interface ViewListener {
        void onViewCreated(Overlay overlay, View view);
    }

    private final String title;
    /**
     * Zero means message mode; any other value is inflated in show.
     */
    private final int layoutRes;
    private String content;
    private boolean cancelable = true;
    private Binder binder;
    private ViewListener viewListener;
    private Dialog dialog;

    private Overlay(String title, int layoutRes) {
        this.title = title;
        this.layoutRes = layoutRes;
    }

    public static Overlay create(String title) {
        return new Overlay(title, 0);
    }

    public static Overlay create(int layoutRes) {
        return new Overlay(null, layoutRes);
    }

    public static void dismiss(Overlay overlay) {
        if (overlay != null) {
            overlay.dismiss();
        }
    }

    public Overlay content(String content) {
        this.content = content;
        return this;
    }

    public Overlay setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Overlay bind(Binder binder) {
        this.binder = binder;
        return this;
    }

    public Overlay setViewListener(ViewListener listener) {
        this.viewListener = listener;
        return this;
    }

    public Overlay show(Activity activity) {
        if (layoutRes == 0) {
            // Message mode gets a single OK button with no listener, which only closes the dialog.
            dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                    .setPositiveButton(android.R.string.ok, null).create();
        } else {
            // Inflated without a parent, so the layout root's own layout params are dropped.
            View view = LayoutInflater.from(activity).inflate(layoutRes, null);
            dialog = new Dialog(activity);
            dialog.setContentView(view);
            if (dialog.getWindow() != null) {
                // A clear window background, so only the layout's own background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The binder runs before the view listener, and both run before the dialog is shown,
            // so views set up here appear already filled in.
            if (binder != null) {
                binder.onBind(this, view);
            }
            if (viewListener != null) {
                viewListener.onViewCreated(this, view);
            }
        }
        // Applies in both modes; false stops the back key from closing the dialog.
        dialog.setCancelable(cancelable);
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing before show or once the dialog is closed.
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
