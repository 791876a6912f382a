/*
 * Renderer that shows nothing: render runs notifyClose at once, ignoring the data and container,
 * and renderVideo does nothing.
 */
package app.ad.render;

import android.view.ViewGroup;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import app.ad.callback.VideoAdCallback;

import base.callback.ResultCallback;

public class ImmediateCallbackRenderer extends AdRenderer {
    @Override
    public void render(CAdData adData, BaseFragment activity, ViewGroup adContainer) {
        notifyClose();
    }

    @Override
    public void renderVideo(CAdVideoData adData, BaseFragment activity, VideoAdCallback callback, ResultCallback<Boolean> resultCallback) {

    }
}
