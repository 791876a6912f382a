/*
 * Reports reward and task-completion events to the server and asks it to add gold. Every method
 * builds a RewardService proxy, resolves its path through apiUrl and sends CommonParams as
 * headers. The ParamBuilder map goes out as form-encoded POST fields, then the shared scheduler
 * transformer is composed. Most calls also put the current user's access key, read from App when
 * the method runs. Only the two Integer rewards go through ResponseUnwrapper; the rest hand the
 * caller a VmResultInt, an InstallFinishedResult or a raw BaseResponse to inspect. Because the URL
 * is a per-call argument, some service methods are shared between endpoints.
 */
package app.remote.api;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.rx.RxSchedulers;
import app.main.core.common.AppSettings;
import app.mobile.main.remote.model.InstallFinishedResult;
import app.mobile.main.remote.params.CommonParams;

import com.android.base.net.BaseResponse;
import com.raltania.mofang.application.App;
import com.raltania.mofang.remote.model.VmResultInt;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

public class RewardApi extends ApiBase {
    /**
     * firstPageReward and treasureReward share the fetchReward service method and differ only in
     * path. ResponseUnwrapper narrows BaseResponse<Integer> to the Integer payload. No parameters
     * are put, so the form body carries no values from this method.
     */
    public Observable<Integer> firstPageReward() {
        return createService(RewardService.class)
                .fetchReward(
                        apiUrl("shua-video/first/page/reward"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                ).compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Same envelope handling as firstPageReward, sent to the treasure path.
     */
    public Observable<Integer> treasureReward() {
        return createService(RewardService.class)
                .fetchReward(
                        apiUrl("shua-video/index/treasure/reward"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                ).compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    /**
     * All three ints are sent unchanged alongside the access key. The service returns VmResultInt
     * with no BaseResponse envelope, so no unwrapping is composed. Example: gold 20, rewardType 1
     * and creditSubType 3 post gold=20, rewardType=1, creditSubType=3 plus accessKey.
     */
    public Observable<VmResultInt> addAdGold(int gold, int rewardType, int creditSubType) {
        return createService(RewardService.class)
                .addAdGold(
                        apiUrl("shua-video/adReward/addGold"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .put("gold", gold)
                                .put("rewardType", rewardType)
                                .put("creditSubType", creditSubType)
                                .build()
                )
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * App.getCurrentUser().getAccessKey() is evaluated when this method runs, not on subscription,
     * so the observable carries the key that is current at call time. Any failure in that lookup
     * surfaces from this call rather than through onError. The same holds for every method here
     * that puts accessKey.
     */
    public Observable<VmResultInt> addDoubleCard() {
        return createService(RewardService.class)
                .addDoubleCard(
                        apiUrl("shua-video/dial/addDoubleCard"),
                        CommonParams.get(),
                        ParamBuilder.create().put("accessKey", App.getCurrentUser().getAccessKey()).build()
                )
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * id is posted unchanged next to accessKey, and the server reply comes back as VmResultInt
     * without unwrapping.
     */
    public Observable<VmResultInt> addKingKongGold(int id) {
        return createService(RewardService.class)
                .addKingKongGold(
                        apiUrl("shua-video/task/kingkong/addGold"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("id", id)
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                )
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * count is posted unchanged with the access key, so count 3 yields the fields accessKey and
     * count=3.
     */
    public Observable<VmResultInt> addEggGold(int count) {
        return createService(RewardService.class)
                .addEggGold(apiUrl("shua-video/break/egg/addGold"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .put("count", count)
                        .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Posts only the access key to the install reward path. installFinished below posts to a
     * longer path under the same prefix and returns a different type.
     */
    public Observable<VmResultInt> addInstallGold() {
        return createService(RewardService.class)
                .addInstallGold(apiUrl("shua-video/task/reward/apps/install"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Carries only the access key; no gold amount is put by the client for this call.
     */
    public Observable<VmResultInt> addHallGold() {
        return createService(RewardService.class)
                .addHallGold(apiUrl("shua-video/task/hall/addGold"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * The gold amount comes from AppSettings.get().noticeAward, read when the method runs, so a
     * later change to that setting affects only later calls.
     */
    public Observable<VmResultInt> addNoticeGold() {
        return createService(RewardService.class)
                .addNoticeGold(apiUrl("shua-video/notice/addGold"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .put("gold", AppSettings.get().noticeAward)
                        .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * addChance and grantCards return the raw BaseResponse, leaving the success check to the
     * subscriber.
     */
    public Observable<BaseResponse> addChance() {
        return createService(RewardService.class)
                .addChance(apiUrl("shua-video/activity/addChance"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Same request shape as addChance, on the fortune cards path.
     */
    public Observable<BaseResponse> grantCards() {
        return createService(RewardService.class)
                .grantCards(apiUrl("shua-video/fortune/grant/cards"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Reuses the addAdGold service method with the adVideo path and only the access key. Unlike
     * addAdGold, it sends no gold, rewardType or creditSubType fields.
     */
    public Observable<VmResultInt> addAdVideoGold() {
        return createService(RewardService.class)
                .addAdGold(
                        apiUrl("shua-video/task/reward/adVideo"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * round, index and gold are posted as given. For round 2, index 5 and gold 100, the form holds
     * round=2, index=5, gold=100 and the access key.
     */
    public Observable<VmResultInt> addRedBagGold(int round, int index, int gold) {
        return createService(RewardService.class)
                .addRedBagGold(
                        apiUrl("shua-video/reward/redBag/open/addGold"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .put("round", round)
                                .put("index", index)
                                .put("gold", gold)
                                .build()

                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * This call and the other task-finish reports (viewSurpriseFinish, readFinish and
     * finishEarnFast) post only the access key and return the raw BaseResponse.
     */
    public Observable<BaseResponse> wechatEarnFinish() {
        return createService(RewardService.class)
                .wechatEarnFinish(
                        apiUrl("shua-video/task/finish/wechatEarn"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * taskId, taskValue and type are posted as strings exactly as passed, next to the access key.
     * The call returns the raw BaseResponse.
     */
    public Observable<BaseResponse> zhikeFinished(String taskId, String taskValue, String type) {
        return createService(RewardService.class)
                .zhikeFinished(
                        apiUrl("shua-video/task/ad/zhike/finished"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("taskValue", taskValue)
                                .put("taskId", taskId)
                                .put("type", type)
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * The service declares InstallFinishedResult as the whole response body rather than a
     * BaseResponse payload, so no unwrapping is applied.
     */
    public Observable<InstallFinishedResult> installFinished() {
        return createService(RewardService.class)
                .installFinished(
                        apiUrl("shua-video/task/reward/apps/install/finished"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Same request shape as wechatEarnFinish, on the viewSurprise path.
     */
    public Observable<BaseResponse> viewSurpriseFinish() {
        return createService(RewardService.class)
                .viewSurpriseFinish(
                        apiUrl("shua-video/task/finish/viewSurprise"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Same request shape as wechatEarnFinish; only the path differs.
     */
    public Observable<BaseResponse> readFinish() {
        return createService(RewardService.class)
                .readFinish(
                        apiUrl("shua-video/task/finish/read"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Same request shape as wechatEarnFinish, on the earnFast path.
     */
    public Observable<BaseResponse> finishEarnFast() {
        return createService(RewardService.class)
                .finishEarnFast(
                        apiUrl("shua-video/task/finish/earnFast"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Holds the shared RewardApi, created when this nested class is first initialized. Separate
     * instances built through the public constructor behave the same, because neither RewardApi
     * nor ApiBase keeps instance fields.
     */
    public static class InstanceHolder {
        public static final RewardApi instance = new RewardApi();
    }

    public static RewardApi getInstance() {
        return InstanceHolder.instance;
    }

    public RewardApi() {
    }

    public interface RewardService {
        /**
         * Used by both firstPageReward and treasureReward. It is the only service method here
         * whose response is typed as BaseResponse<T>.
         */
        @FormUrlEncoded
        @POST
        Observable<BaseResponse<Integer>> fetchReward(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        /**
         * Shared by addAdGold and addAdVideoGold, which supply different paths and different field
         * sets.
         */
        @FormUrlEncoded
        @POST
        Observable<VmResultInt> addAdGold(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<VmResultInt> addKingKongGold(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<VmResultInt> addHallGold(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<VmResultInt> addNoticeGold(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> addChance(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> grantCards(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<VmResultInt> addInstallGold(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<VmResultInt> addDoubleCard(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<VmResultInt> addEggGold(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> wechatEarnFinish(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<InstallFinishedResult> installFinished(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> zhikeFinished(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<VmResultInt> addRedBagGold(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> viewSurpriseFinish(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> readFinish(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> finishEarnFast(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );
    }
}
