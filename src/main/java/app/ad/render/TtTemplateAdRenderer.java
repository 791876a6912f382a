/*
 * Renders a CAdDataTTTemplate into the container and passes on two events: a click triggers
 * notifyClick, and the ad being shown triggers notifyClose. All remaining listener events are
 * ignored. With a null container the method returns before rendering, so the caller hears nothing.
 */
package app.ad.render;

import android.view.View;
import android.view.ViewGroup;

import lib.base.core.util.AdViewUtils;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.callback.AdEventListener;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataTTTemplate;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import app.ad.callback.VideoAdCallback;

import base.callback.ResultCallback;

public class TtTemplateAdRenderer extends AdRenderer {
    @Override
    public void render(CAdData adData, BaseFragment activity, ViewGroup adContainer) {
        if (adContainer == null) return;
        AdViewUtils.show(adContainer);
        // The cast is unchecked, so any other data type throws ClassCastException.
        CAdDataTTTemplate adDataTTTemplate = (CAdDataTTTemplate) adData;
        // The event listener is attached only after the template has been rendered into the
        // container.
        adDataTTTemplate.renderTemplate(adContainer);
        adDataTTTemplate.setAdEventListener(new AdEventListener() {

            @Override
            public void timeOver() {

            }

            @Override
            public void onAdCreativeClick() {

            }

            @Override
            public void onAdClick(View view) {
                notifyClick();
            }

            @Override
            public void onAdTick(long leftTime) {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onAdShow() {
                notifyClose();
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onApiClose() {

            }
        });
    }

    /**
     * Empty: no video handling exists for template ads.
     */
    @Override
    public void renderVideo(CAdVideoData adData, BaseFragment activity, VideoAdCallback callback, ResultCallback<Boolean> resultCallback) {

    }
}
