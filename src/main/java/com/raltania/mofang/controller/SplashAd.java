/*
 * Loads a splash ad sized to the screen into the container and then moves on to the main screen
 * through goMain, which acts once. Three paths lead there: a failed load, a timeout posted on the
 * container that fires when no ad has started its countdown, and the three-second countdown or the
 * skip button after an ad arrives. The notify_reward argument is passed through to MainFragment.
 */
package com.raltania.mofang.controller;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.raltania.mofang.R;

import app.navigation.Page;
import app.util.ImageLoader;
import c.m.a.n.env.EnvFlags;
import lib.app.core.util.TimerUtils;
import lib.base.core.util.AdViewUtils;

import java.util.Collections;

/**
 * The splash page: the splash ad of the opening position for a few seconds (skippable), then the
 * main screen. Without an ad it goes on at once, or after {@link #WAIT_SECONDS} when no answer comes.
 */
public class SplashAd extends BaseFragment {

    public static final int SHOW_SECONDS = 3;
    /** How long the page waits for an ad: a load that never answers ends as a failed one. */
    public static final int WAIT_SECONDS = 5;

    private CountDownTimer countDown;
    /**
     * Set by the first goMain call, so later triggers do nothing and a late ad is ignored.
     */
    private boolean done;

    public static SplashAd newInstance() {
        return new SplashAd();
    }

    public static Page fromBundle(Bundle bundle) {
        SplashAd splashAd = newInstance();
        splashAd.setArguments(bundle);
        return splashAd;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void initView() {
        ViewGroup container = findView(R.id.splash_container);
        TextView skip = findView(R.id.splash_skip);
        skip.setOnClickListener(v -> goMain());
        BaseAdRequestConfig config = new BaseAdRequestConfig.Builder()
                .setRequestPosId(EnvFlags.splashAdCode)
                .setAdPage("splash")
                .setAdWidth(AdViewUtils.getScreenWidth())
                .setAdHeight(AdViewUtils.getScreenHeight())
                .build();
        config.setParentView(container);
        // Five seconds in, a null countDown means no ad was loaded, so the page moves on; once an
        // ad has started the countdown, this check does nothing.
        container.postDelayed(() -> {
            if (countDown == null) {
                goMain();
            }
        }, WAIT_SECONDS * 1000L);
        SdkAdLoader.loadSplash(getActivity(), config, new AdCallBack<CAdSplashData>() {
            @Override
            public void onAdLoad(CAdSplashData data) {
                // An answer after the fragment left, or after the page moved on, is ignored.
                if (!isAdded() || done) {
                    return;
                }
                // A null image URL skips the picture and the click registration, but the skip
                // button and countdown still appear.
                if (data.getImageUrl() != null) {
                    ImageView image = findView(R.id.splash_image);
                    ImageLoader.load(SplashAd.this, data.getImageUrl()).into(image);
                    data.registerClickView(getActivity(), container, Collections.singletonList(image), null);
                }
                AdViewUtils.show(skip);
                countDown = new CountDownTimer(SHOW_SECONDS * 1000L, 1000L) {
                    @Override
                    public void onTick(long left) {
                        // Rounds up to whole seconds: 2996 ms left shows 3, 1000 ms shows 1.
                        skip.setText("跳过 " + (left + 999) / 1000);
                    }

                    @Override
                    public void onFinish() {
                        goMain();
                    }
                }.start();
            }

            @Override
            public void onAdFail(String msg) {
                goMain();
            }
        });
    }

    public void goMain() {
        // done stops repeats, and isAdded stops a move after the fragment is detached.
        if (done || !isAdded()) {
            return;
        }
        done = true;
        TimerUtils.cancel(countDown);
        // Passes the notify_reward flag this page was given on to the main screen.
        boolean notifyReward = getArguments() != null && getArguments().getBoolean(MainFragment.ARG_NOTIFY_REWARD);
        replace(MainFragment.newInstance(notifyReward).getFragment());
    }

    @Override
    public void onDestroyView() {
        // Cancels the countdown so its onFinish cannot fire after the view is gone.
        TimerUtils.cancel(countDown);
        super.onDestroyView();
    }
}
