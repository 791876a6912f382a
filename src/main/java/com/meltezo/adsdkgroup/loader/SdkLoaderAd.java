package com.meltezo.adsdkgroup.loader;

import com.android.base.net.BaseResponse;

import java.util.Map;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.RetrofitFactory;
import app.base.lib.net.UrlConfig;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;
import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The ad server's task calls.
 */
public class SdkLoaderAd {

    private static final SdkLoaderAd INSTANCE = new SdkLoaderAd();

    public static SdkLoaderAd getInstance() {
        return INSTANCE;
    }

    interface TaskService {
        @FormUrlEncoded
        @POST
        Observable<BaseResponse> post(@Url String url, @HeaderMap Map<String, Object> headers,
                                      @FieldMap Map<String, Object> params);
    }

    /** Pays a finished read task's gold. */
    public Observable<BaseResponse> addReadTaskReward(int adId, int gold, int posId) {
        return RetrofitFactory.getInstance().create(TaskService.class)
                .post(UrlConfig.getServerUrl() + "ad/readTask/reward", CommonParams.get(),
                        ParamBuilder.create().put("adId", adId).put("gold", gold).put("posId", posId).build())
                .compose(RxSchedulers.applySchedulers());
    }
}
