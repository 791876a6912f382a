/*
 * Singleton for the GDT network. loadAd hands native requests to CAdDataGdtNative. loadSplash
 * fetches one ad synchronously and shows its image in an ImageView that fills the request's parent
 * view. Only the latest splash view is held, so after two loadSplash calls release removes only
 * the newer one.
 */
package com.meltezo.adsdkgroup.gdt;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtNative;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Loads the GDT (Tencent) network's ads; its splash is shown straight into the request's parent
 * view.
 */
public class GdtManager {

    private static final GdtManager INSTANCE = new GdtManager();
    private ImageView splashView;

    public static GdtManager getInstance() {
        return INSTANCE;
    }

    public void loadSplash(Activity activity, BaseAdRequestConfig config) {
        ViewGroup parent = config.getParentView();
        // Without a parent view there is nowhere to show the splash, so nothing is requested.
        if (parent == null) {
            return;
        }
        NativeUnifiedADData ad = NativeUnifiedAD.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight());
        splashView = new ImageView(activity);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        parent.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide.with(activity) ties the image load to the activity's lifecycle.
        Glide.with(activity).load(ad.getImageUrl()).into(splashView);
    }

    public void loadAd(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        new CAdDataGdtNative(config, callBack);
    }

    public void release() {
        // The view is removed only if it is still attached to a parent; the reference is cleared
        // in both cases.
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
