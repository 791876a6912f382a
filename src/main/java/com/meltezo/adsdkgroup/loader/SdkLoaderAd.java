/*
 * Asks the ad server to pay a finished read task's gold. The single instance is created eagerly
 * and returned by getInstance. addReadTaskReward builds the AdService from RetrofitFactory and
 * posts to the server URL plus "ad/readTask/reward". It sends the common parameters and a body of
 * adId, gold and posId. The app's scheduler transformer is applied to the returned Observable.
 */
package com.meltezo.adsdkgroup.loader;

import com.android.base.net.BaseResponse;
import com.meltezo.adsdkgroup.api.ApiManager;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.RetrofitFactory;
import app.base.lib.net.UrlConfig;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;
import io.reactivex.Observable;

/**
 * The ad server's task calls.
 */
public class SdkLoaderAd {

    private static final SdkLoaderAd INSTANCE = new SdkLoaderAd();

    public static SdkLoaderAd getInstance() {
        return INSTANCE;
    }

    /** Pays a finished read task's gold. */
    public Observable<BaseResponse<Object>> addReadTaskReward(int adId, int gold, int posId) {
        return RetrofitFactory.getInstance().create(ApiManager.AdService.class)
                .post(UrlConfig.getServerUrl() + "ad/readTask/reward", CommonParams.get(),
                        ParamBuilder.create().put("adId", adId).put("gold", gold).put("posId", posId).build())
                .compose(RxSchedulers.applySchedulers());
    }
}
