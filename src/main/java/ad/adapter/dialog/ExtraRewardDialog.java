/*
 * Shows the gold just won and offers a second share for watching a reward video. Tapping the offer
 * either hands control to the caller's callback or, when none is given, runs watchForExtra. That
 * method loads a reward video and, when the video closes, asks the reward API to add the gold
 * again. On success it shows RewardDialog with the amount the server returns.
 */
package ad.adapter.dialog;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.raltania.mofang.remote.model.VmResultInt;

import ad.adapter.reward.RewardType;
import ad.loader.RewardVideoLoader;
import app.ad.callback.VideoAdCallback;
import app.dialog.RewardDialog;
import app.remote.api.RewardApi;
import base.callback.NavigationCallback;
import c.m.a.n.env.EnvFlags;
import lib.app.core.remote.callback.ApiCallback;

/**
 * Announces the gold just won and offers an extra reward for watching a video ad.
 */
public class ExtraRewardDialog {

    /**
     * cancelable only governs the back key and taps outside the dialog. The give-up button has no
     * listener, so tapping it just closes the dialog.
     */
    public static AlertDialog show(Fragment fragment, int gold, String source, NavigationCallback onExtra,
                                   RewardType type, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle("恭喜获得")
                .setMessage(gold + "金币，看视频可再领一份")
                .setPositiveButton("看视频再领", (d, which) -> {
                    // A caller's callback replaces the built-in video flow entirely, so in that
                    // branch gold, source and type are not used.
                    if (onExtra != null) {
                        onExtra.back();
                    } else {
                        watchForExtra(fragment, gold, source, type);
                    }
                })
                .setNegativeButton("放弃", null)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }

    /** A reward video; once it has played, the same gold again for this reward type. */
    private static void watchForExtra(Fragment fragment, int gold, String source, RewardType type) {
        RewardVideoLoader.create(fragment.getActivity(), source, 0, new VideoAdCallback() {
            @Override
            public void onClick(CAdVideoData adData) {
            }

            @Override
            public void onClose() {
                // The reward type is sent as its ordinal, so LUCKEXTRA goes out as 0, and
                // reordering RewardType changes what the server receives.
                RewardApi.getInstance().addAdGold(gold, type.ordinal(), 0).subscribe(new ApiCallback<VmResultInt>(null) {
                    @Override
                    public void onSuccess(VmResultInt result) {
                        // Shows the server's figure (result.result) rather than the requested
                        // gold, and the dialog closes itself after 5 seconds.
                        RewardDialog.show(fragment, result.result, source, 5, null, false, null, false, true);
                    }
                });
            }
        }, EnvFlags.rewardVideoAdCode).requestReward();
    }
}
