package com.meltezo.adsdkgroup.callback;

import android.view.View;

/**
 * Events of an ad on screen: its show, clicks, countdown ticks, skip, timeout, render failure,
 * status change and close.
 */
public interface AdEventListener {
    void timeOver();

    void onAdCreativeClick();

    void onAdClick(View view);

    void onAdTick(long leftTime);

    void onRenderFail();

    void onAdShow();

    void onAdSkip();

    void onADStatusChanged();

    void onApiClose();
}
