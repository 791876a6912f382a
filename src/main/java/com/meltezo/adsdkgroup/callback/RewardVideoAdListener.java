package com.meltezo.adsdkgroup.callback;

import android.view.View;

/**
 * Events of a reward video ad: progress and install of the advertised app, the ad's show, click
 * and close, and the video's end, skip or extra reward.
 */
public interface RewardVideoAdListener {
    void onDownloadStart();

    void onDownLoading(long total, long current);

    void onDownloadFinished();

    void onInstalled();

    void onAdShow();

    void onAdClick(View view);

    void onAdClose();

    void onVideoComplete();

    void onSkipped();

    void onExtraReward();
}
