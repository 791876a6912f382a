/*
 * Shows a one-button tip dialog whose button runs an optional callback.
 */
package app.dialog;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import base.callback.NavigationCallback;

/**
 * A tip: a title, a text and one button that closes it.
 */
public class TipDialog {

    /**
     * A null or empty button text falls back to the default label. Closing with the back key or an
     * outside tap, allowed only when cancelable, does not call onClose.
     */
    public static AlertDialog show(Fragment fragment, String title, String content, String button,
                                   boolean cancelable, NavigationCallback onClose) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(TextUtils.isEmpty(button) ? "知道了" : button, (d, which) -> {
                    if (onClose != null) {
                        onClose.back();
                    }
                })
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}
