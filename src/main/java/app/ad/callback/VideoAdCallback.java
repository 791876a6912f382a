/*
 * Callbacks a video ad renderer runs when its ad is clicked or closed.
 */
package app.ad.callback;

import com.meltezo.adsdkgroup.model.video.CAdVideoData;

public abstract class VideoAdCallback {
    public abstract void onClick(CAdVideoData adData);

    public abstract void onClose();
}
