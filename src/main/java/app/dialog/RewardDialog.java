/*
 * Shows a won-gold dialog with one confirm button. When the delay is positive, it dismisses itself
 * on a timer posted to the dialog's window.
 */
package app.dialog;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import base.callback.NavigationCallback;

/**
 * Announces the gold just won; it closes by itself after the given seconds.
 */
public class RewardDialog {

    public static AlertDialog show(Fragment fragment, int gold, String source, int closeSeconds,
                                   NavigationCallback onClose, boolean doubleOffer, NavigationCallback onDouble,
                                   boolean showAd, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle("恭喜获得")
                .setMessage(gold + "金币")
                .setPositiveButton("好的", (d, which) -> {
                    // Without onClose the button only closes the dialog.
                    if (onClose != null) {
                        onClose.back();
                    }
                })
                .setCancelable(cancelable)
                .create();
        dialog.show();
        // A closeSeconds of 0 or less leaves the dialog open until tapped; 5 posts a dismiss after
        // 5000 ms.
        if (closeSeconds > 0) {
            dialog.getWindow().getDecorView().postDelayed(() -> {
                // Skips the dismiss when the user has already closed the dialog before the timer
                // fires.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }, closeSeconds * 1000L);
        }
        return dialog;
    }
}
