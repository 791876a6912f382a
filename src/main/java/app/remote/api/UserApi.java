/*
 * Sends account and uploader requests: user page, user info, gold-to-credit exchange,
 * registration, WeChat bind or login, invite completion, bound check, and uploader profile and
 * videos. Each method builds a UserService proxy and sends CommonParams as headers. GET calls
 * carry their ParamBuilder map as query parameters, and the two POST calls send it as form fields.
 * Account paths go through apiUrl, while the two uploader calls use uploaderUrl and its uploader
 * base URL. Calls returning a model unwrap BaseResponse<T> through ResponseUnwrapper, while
 * finishInvite and checkBound return the raw envelope.
 */
package app.remote.api;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;
import app.device.DeviceInfo;

import com.android.base.application.BaseApp;
import com.android.base.net.BaseResponse;
import com.raltania.mofang.model.UpUser;
import com.raltania.mofang.model.VideoItem;
import com.raltania.mofang.remote.model.VmAccessKey;
import com.raltania.mofang.remote.model.VmAccount;
import com.raltania.mofang.remote.model.VmExchangeResult;
import com.raltania.mofang.remote.model.VmUserInfo;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public class UserApi extends ApiBase {
    public UserApi() {
    }

    /**
     * Sends an empty query map; ResponseUnwrapper narrows the envelope to the VmAccount payload.
     */
    public Observable<VmAccount> getUserPage() {
        return createService(UserService.class)
                .getUserPage(
                        apiUrl("shua-video/user/mypage"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                )
                .compose(new ResponseUnwrapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Issued as a GET with no query values put, and the result arrives unwrapped as
     * VmExchangeResult.
     */
    public Observable<VmExchangeResult> exchangeGoldToCredit() {
        return createService(UserService.class)
                .exchangeGoldToCredit(
                        apiUrl("pig/account/goldToCredit"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                )
                .compose(new ResponseUnwrapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<VmUserInfo> getUserInfo() {
        return createService(UserService.class)
                .getUserInfo(
                        apiUrl("bp/user/info"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                )
                .compose(new ResponseUnwrapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * registerUser and bindWechat share the loginOrRegister service method and both yield a
     * VmAccessKey. Registration puts no parameters, so only the header map goes with it.
     */
    public Observable<VmAccessKey> registerUser() {
        return createService(UserService.class)
                .loginOrRegister(
                        apiUrl("bp/user/register"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                )
                .compose(new ResponseUnwrapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * taskId and masterId are posted unchanged as form fields. The raw BaseResponse is returned,
     * so the caller checks the outcome.
     */
    public Observable<BaseResponse> finishInvite(String taskId, String masterId) {
        return createService(UserService.class)
                .finishInvite(
                        apiUrl("pig/invite/finishInvite"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("taskId", taskId)
                                .put("masterId", masterId)
                                .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * authCode comes from the caller, wechatId from BaseApp and blackBox from the static
     * DeviceInfo field, all read when this method runs. Because loginOrRegister is a GET, the
     * three values travel as query parameters in the URL.
     */
    public Observable<VmAccessKey> bindWechat(String authCode) {
        return createService(UserService.class)
                .loginOrRegister(
                        apiUrl("bp/user/bindOrLoginByWechat"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("authCode", authCode)
                                .put("wechatId", BaseApp.getInstance().getWechatId())
                                .put("blackBox", DeviceInfo.blackBox)
                                .build()
                )
                .compose(new ResponseUnwrapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Posts masterId as a form field and returns the raw BaseResponse without unwrapping.
     */
    public Observable<BaseResponse> checkBound(String masterId) {
        return createService(UserService.class)
                .checkBound(
                        apiUrl("shua-magic/frined/bound"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("masterId", masterId)
                                .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * uploaderUrl prefixes the uploader base URL rather than the API base, and uploaderId is sent
     * as the id query value.
     */
    public Observable<UpUser> getUploaderMain(long uploaderId) {
        return createService(UserService.class)
                .getUploaderMain(
                        uploaderUrl("uploader/main"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("id", uploaderId)
                                .build()
                )
                .compose(new ResponseUnwrapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * id, oldestId and count go out unchanged as query values. For example, uploaderId 7, oldestId
     * 0 and count 20 give id=7, oldestId=0, count=20.
     */
    public Observable<List<VideoItem>> getUploaderVideos(long uploaderId, long oldestId, int count) {
        return createService(UserService.class)
                .getUploaderVideos(
                        uploaderUrl("uploader/video"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("id", uploaderId)
                                .put("oldestId", oldestId)
                                .put("count", count)
                                .build()
                )
                .compose(new ResponseUnwrapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Holds the shared UserApi, created when this nested class is first initialized; getInstance
     * reads its public field.
     */
    public static class InstanceHolder {
        public static final UserApi instance = new UserApi();
    }

    public static UserApi getInstance() {
        return InstanceHolder.instance;
    }

    public interface UserService {
        @GET
        Observable<BaseResponse<VmAccount>> getUserPage(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );

        @GET
        Observable<BaseResponse<VmUserInfo>> getUserInfo(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );

        /**
         * Shared by registerUser and bindWechat, which pass different paths and parameter sets.
         */
        @GET
        Observable<BaseResponse<VmAccessKey>> loginOrRegister(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );

        @GET
        Observable<BaseResponse<VmExchangeResult>> exchangeGoldToCredit(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> finishInvite(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> checkBound(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @GET
        Observable<BaseResponse<UpUser>> getUploaderMain(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );

        /**
         * Declared as BaseResponse<List<VideoItem>>, so after unwrapping the caller receives the
         * List itself.
         */
        @GET
        Observable<BaseResponse<List<VideoItem>>> getUploaderVideos(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @QueryMap Map<String, Object> params
        );
    }
}
