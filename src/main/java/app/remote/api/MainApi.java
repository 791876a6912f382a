/*
 * Fetches app-wide data: common config, the my-page KingKong list, the version check and the share
 * URL. It also makes the uploadLbs call. Each method builds a MainService proxy, resolves its path
 * with apiUrl and sends CommonParams as headers. Each also sends an empty ParamBuilder map as the
 * query string and composes the shared scheduler transformer. Four of the five calls also turn
 * BaseResponse<T> into T through ResponseUnwrapper, while uploadLbs returns the whole envelope.
 */
package app.remote.api;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;

import com.android.base.net.BaseResponse;
import com.raltania.mofang.model.InviteItem;
import com.raltania.mofang.model.KingKong;
import com.raltania.mofang.model.Update;
import com.raltania.mofang.remote.model.VmConfig;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.Map;

public class MainApi extends ApiBase {

    /**
     * Holds the shared MainApi. As a nested class it is initialized, and the instance created,
     * only on first access through getInstance or the public field.
     */
    public static class InstanceHolder {
        public static final MainApi instance = new MainApi();
    }

    public static MainApi getInstance() {
        return InstanceHolder.instance;
    }

    public MainApi() {}

    /**
     * ResponseUnwrapper changes the stream type from Observable<BaseResponse<VmConfig>> to
     * Observable<VmConfig>, so subscribers receive the payload rather than the envelope.
     */
    public Observable<VmConfig> getAppCommon() {
        return createService(MainService.class)
                .getAppCommon(
                        apiUrl("shua-magic/app/common"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                ).compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    public Observable<ArrayList<KingKong>> getKingKongList() {
        return createService(MainService.class)
                .getKingKongList(
                        apiUrl("shua-video/myPage/kingkong"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                ).compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    public Observable<Update> checkVersion() {
        return createService(MainService.class)
                .checkVersion(apiUrl("shua-magic/version/check"), CommonParams.get(), ParamBuilder.create().build())
                .compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    public Observable<InviteItem> getShareUrl() {
        return createService(MainService.class)
                .getShareUrl(apiUrl("shua-magic/invite/shareUrl"), CommonParams.get(), ParamBuilder.create().build())
                .compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Without ResponseUnwrapper the subscriber gets the raw BaseResponse and must inspect it
     * itself. The request carries only the common headers, since no query values are put.
     */
    public Observable<BaseResponse> uploadLbs() {
        return createService(MainService.class)
                .uploadLbs(apiUrl("bp/user/uploadLbs"), CommonParams.get(), ParamBuilder.create().build())
                .compose(RxSchedulers.applySchedulers());
    }

    public interface MainService {

        @GET
        Observable<BaseResponse<VmConfig>> getAppCommon(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );

        @GET
        Observable<BaseResponse<InviteItem>> getShareUrl(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );

        @GET
        Observable<BaseResponse<Update>> checkVersion(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );

        @GET
        Observable<BaseResponse<ArrayList<KingKong>>> getKingKongList(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );

        @GET
        Observable<BaseResponse> uploadLbs(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );
    }

}
