package ad.adapter.dialog;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import ad.adapter.reward.RewardType;
import base.callback.NavigationCallback;

/**
 * Announces the gold just won and offers an extra reward for watching a video ad.
 */
public class ExtraRewardDialog {

    public static AlertDialog show(Fragment fragment, int gold, String source, NavigationCallback onExtra,
                                   RewardType type, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle("恭喜获得")
                .setMessage(gold + "金币，看视频可再领一份")
                .setPositiveButton("看视频再领", (d, which) -> {
                    if (onExtra != null) {
                        onExtra.back();
                    }
                })
                .setNegativeButton("放弃", null)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}
