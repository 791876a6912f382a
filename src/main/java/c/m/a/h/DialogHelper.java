/*
 * Builds a confirm dialog over a page's activity, shows it at once and returns it so the caller
 * can dismiss it. Each button runs its callback, when one is given, before the dialog closes.
 */
package c.m.a.h;

import android.app.AlertDialog;
import android.text.Html;

import com.android.base.controller.BaseFragment;

import base.callback.NavigationCallback;

/**
 * Asks the user to confirm: a title, a message in simple HTML, and two buttons.
 */
public class DialogHelper {

    /**
     * When cancelable is true, closing with the back key runs neither callback; onCancel runs only
     * from the negative button.
     */
    public static AlertDialog show(BaseFragment fragment, String title, String htmlMessage, String confirmText,
                                   String cancelText, boolean cancelable, NavigationCallback onCancel,
                                   NavigationCallback onConfirm) {
        // The fragment must be attached, since its activity is the dialog's context.
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(title)
                .setMessage(Html.fromHtml(htmlMessage))
                .setPositiveButton(confirmText, (d, which) -> {
                    if (onConfirm != null) {
                        onConfirm.back();
                    }
                })
                .setNegativeButton(cancelText, (d, which) -> {
                    if (onCancel != null) {
                        onCancel.back();
                    }
                })
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}
