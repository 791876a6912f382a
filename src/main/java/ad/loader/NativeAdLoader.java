/*
 * Requests one native ad for a slot through SdkAdLoader, renders it into a container, and passes
 * the result to optional callbacks. A caller builds the loader with create, attaches callbacks
 * through the chained setters, and calls load. The callback fields are read only when the SDK
 * answers, so setting them before load is the dependable order. The load callback stores the
 * returned data in adData, which resume and destroy read later; until a load succeeds, both do
 * nothing. When the user dislikes an ad, the container is emptied before the listener hears the
 * reason.
 */
package ad.loader;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import ad.adapter.AdAdapterFactory;
import app.ad.render.AdRenderer;

import lib.base.core.util.AdViewUtils;
import base.callback.ResultCallback;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.callback.DislikeListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.CAdData;

public class NativeAdLoader {
    public int posId;
    public String adPage;
    public int position;
    public int adWidth;
    public int adHeight;
    public ViewGroup container;
    public BaseFragment fragment;
    /**
     * Written only by the load callback and read by resume and destroy; it stays null until an ad
     * arrives.
     */
    public CAdData adData;
    public ResultCallback<CAdData> adLoadCallback;
    public ResultCallback<String> errorCallback;
    public ResultCallback<String> dislikeListener;

    /**
     * Only fills fields; nothing is requested until load is called. fragment must be non-null
     * because load needs its host activity.
     */
    public static NativeAdLoader create(@NonNull BaseFragment fragment, String adPage, int position, ViewGroup container, int posId, int adWidth, int adHeight) {
        NativeAdLoader loader = new NativeAdLoader();
        loader.fragment = fragment;
        loader.adPage = adPage;
        loader.position = position;
        loader.container = container;
        loader.posId = posId;
        loader.adWidth = adWidth;
        loader.adHeight = adHeight;
        return loader;
    }


    /**
     * The builder copies the field values at call time, so changing posId or the size afterwards
     * does not alter a request already sent. Returns this for chaining.
     */
    public NativeAdLoader load() {
        BaseAdRequestConfig adRequestConfig = new BaseAdRequestConfig.Builder()
                                                      .setRequestPosId(posId)
                                                      .setGoldPostion(false)
                                                      .setAdPage(adPage)
                                                      .setAdWidth(adWidth)
                                                      .setAdHeight(adHeight)
                                                      .setPosition(position)
                                                      .build();
        // The same container is used three times: it is sent with the request, passed to the
        // renderer, and cleared on dislike.
        adRequestConfig.setParentView(container);

        SdkAdLoader.loadAd(fragment.getHostActivity(), adRequestConfig, new AdCallBack<CAdData>() {

            @Override
            public void onAdLoad(CAdData data) {
                // Stored for every loaded ad, including type 1017, so resume and destroy also
                // reach ads that this class does not render.
                adData = data;
            	//1017类型的广告不在此处渲染
            	if (data.getAdType() != 1017) {
	                //注册DislikeListener
	                data.setDislikeListener(new DislikeListener() {
	                    @Override
	                    public void onSelected(int position, String reason) {
	                        // The slot is cleared first, so the listener runs against an already
	                        // empty container.
	                        AdViewUtils.clear(container);
	
	                        if (dislikeListener != null) {
	                            dislikeListener.onResult(reason);
	                        }
	                    }
	
	                    // A cancelled dislike leaves both the ad and the container as they are.
	                    @Override
	                    public void onCancel() {
	                    }
	                });
	                // The renderer is chosen by the loaded data's own ad type, not by posId; a type
	                // that no renderer draws is not drawn here.
	                AdRenderer renderer = AdAdapterFactory.getAdapter(adData.getAdType());
	                if (renderer != null) renderer.render(adData, fragment, container);
	            }
                // Runs after any rendering and for every loaded ad, 1017 included, so callers
                // receive the data even when nothing was drawn here.
                if (adLoadCallback != null)
                    adLoadCallback.onResult(data);
            }

            @Override
            public void onAdFail(String errMsg) {
                // A failure reaches only errorCallback, and adData keeps whatever an earlier load
                // stored.
                if (errorCallback != null) errorCallback.onResult(errMsg);
            }
        });
        return this;
    }

    public void resume() {
        // Checks both the data and its entity, so a call before any load or after a failed load
        // does nothing.
        if (adData != null && adData.getAdEntity() != null) {
            adData.resume();
        }
    }

    public NativeAdLoader setAdLoadCallback(ResultCallback<CAdData> adLoadCallback) {
        this.adLoadCallback = adLoadCallback;
        return this;
    }

    public NativeAdLoader setErrorCallback(ResultCallback<String> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public NativeAdLoader setDislikeListener(ResultCallback<String> dislikeListener) {
        this.dislikeListener = dislikeListener;
        return this;
    }

    /**
     * Uses the same guard as resume; without a loaded entity this call does nothing.
     */
    public void destroy() {
        if (adData != null && adData.getAdEntity() != null) {
            adData.destroy();
        }
    }
}
