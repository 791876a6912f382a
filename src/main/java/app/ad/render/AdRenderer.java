/*
 * Base for ad renderers: subclasses fill a container or play a video ad, and report back through
 * two stored NavigationCallbacks, which notifyClick and notifyClose run only if they have been
 * set.
 */
package app.ad.render;

import android.view.ViewGroup;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import app.ad.callback.VideoAdCallback;

import base.callback.NavigationCallback;
import base.callback.ResultCallback;

public abstract class AdRenderer {
    public NavigationCallback closeListener;
    public NavigationCallback clickListener;

    /**
     * The callback is stored in closeListener, which is the field notifyClick reads, so it still
     * fires on clicks; setCloseListener is paired the other way round with notifyClose.
     */
    public AdRenderer setClickListener(NavigationCallback callback) {
        closeListener = callback;
        return this;
    }

    public AdRenderer setCloseListener(NavigationCallback callback) {
        clickListener = callback;
        return this;
    }

    public void notifyClick() {
        if (closeListener != null)
            closeListener.back();
    }

    public void notifyClose() {
        if (clickListener != null)
            clickListener.back();
    }

    public abstract void render(CAdData adData, BaseFragment activity, ViewGroup adContainer);

    public abstract void renderVideo(CAdVideoData adData, BaseFragment activity, VideoAdCallback callback, ResultCallback<Boolean> resultCallback);
}
