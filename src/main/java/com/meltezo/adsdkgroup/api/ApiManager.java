/*
 * Wraps the ad server's endpoints in a Retrofit service with two GET calls and one form POST. One
 * GET answers with a position's config and the other with an API ad. The POST records events. Both
 * GET calls unwrap the server envelope, turn an empty result into an error, and apply the shared
 * schedulers, so each subscriber gets either one AdPosition or an error. getAd and getVideoAd
 * subscribe to the API-ad call and pass the answer on to the ad data classes.
 */
package com.meltezo.adsdkgroup.api;

import com.android.base.net.BaseResponse;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataApi;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.util.Map;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.net.RetrofitFactory;
import app.base.lib.net.UrlConfig;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;
import io.reactivex.Observable;
import lib.base.core.net.error.ApiError;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The ad server: what each ad position shows (the network, its slot and the cache size), the ads
 * that the server itself serves (API ads), and the record of requests, loads, shows and clicks.
 */
public class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    /** The ad server's answer for one position or one API ad. */
    public static class AdPosition {
        /**
         * SdkAdLoader copies adType, adId and cacheCount into the request config and the cache
         * manager. The other fields describe an API ad.
         */
        public int adType;
        public String adId;
        public int cacheCount;
        public String title;
        public String desc;
        public String imageUrl;
        public String clickUrl;
        public String videoUrl;
    }

    public interface AdService {
        @GET
        Observable<BaseResponse<AdPosition>> get(@Url String url, @HeaderMap Map<String, Object> headers,
                                                 @QueryMap Map<String, Object> params);

        @FormUrlEncoded
        @POST
        Observable<BaseResponse<Object>> post(@Url String url, @HeaderMap Map<String, Object> headers,
                                             @FieldMap Map<String, Object> params);
    }

    private AdService service() {
        return RetrofitFactory.getInstance().create(AdService.class);
    }

    public Observable<AdPosition> getPosition(int posId) {
        // The common headers go with the request, and the only query field is posId; for position
        // 3 the request is ad/config?posId=3.
        return service().get(UrlConfig.getServerUrl() + "ad/config", CommonParams.get(),
                ParamBuilder.create().put("posId", posId).build())
                .compose(new ResponseUnwrapper<>()).switchIfEmpty(noAd()).compose(RxSchedulers.applySchedulers());
    }

    public Observable<AdPosition> getApiAd(BaseAdRequestConfig config) {
        return service().get(UrlConfig.getServerUrl() + "ad/api", CommonParams.get(),
                ParamBuilder.create().put("posId", config.getRequestPosid()).put("adId", config.getAdid())
                        .put("adType", config.getAdType()).build())
                .compose(new ResponseUnwrapper<>()).switchIfEmpty(noAd()).compose(RxSchedulers.applySchedulers());
    }

    /** An empty answer is a failed load: the callers wait for an ad or an error. */
    private static Observable<AdPosition> noAd() {
        return Observable.error(new ApiError(-1, "没有广告"));
    }

    /**
     * The outcome is discarded, both the response and any error, so a failed record never reaches
     * the caller.
     */
    public void hit(Map<String, Object> params) {
        service().post(UrlConfig.getServerUrl() + "ad/hit", CommonParams.get(), params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> { }, error -> { });
    }

    public void getAd(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        // On success this method does not call the callback itself; it passes it, with the config
        // and the answer, to a new CAdDataApi. Any error, the no-ad error included, reaches
        // onAdFail with its message.
        getApiAd(config).subscribe(ad -> new CAdDataApi(config, ad, callBack), e -> callBack.onAdFail(e.getMessage()));
    }

    public void getVideoAd(BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        // Works like getAd, but the answer goes through loadApi to a CAdVideoData built for
        // RENDER_SDK.
        getApiAd(config).subscribe(ad -> new CAdVideoData(config, CAdVideoData.RENDER_SDK).loadApi(ad, callBack),
                e -> callBack.onAdFail(e.getMessage()));
    }
}
