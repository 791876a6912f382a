package app.remote.api;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.config.AppSettings;
import app.mobile.main.remote.model.InstallFinishedResult;
import app.mobile.main.remote.params.CommonParams;

import com.android.base.net.BaseResponse;
import com.raltania.mofang.application.App;
import com.raltania.mofang.remote.model.VmResultInt;

import e.a.h_2;

import i.r.c_2;
import i.r.d_2;
import i.r.i_2;
import i.r.m;
import i.r.v;

import java.util.Map;

public class RewardApi extends ApiBase {
    public h_2<Integer> firstPageReward() {
        return createService(RewardService.class)
                .fetchReward(
                        apiUrl("shua-video/first/page/reward"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                ).a(new ResponseUnwrapper<>()).a(RxSchedulers.applySchedulers());
    }

    public h_2<Integer> treasureReward() {
        return createService(RewardService.class)
                .fetchReward(
                        apiUrl("shua-video/index/treasure/reward"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                ).a(new ResponseUnwrapper<>()).a(RxSchedulers.applySchedulers());
    }

    public h_2<VmResultInt> addAdGold(int gold, int rewardType, int creditSubType) {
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
                .a(RxSchedulers.applySchedulers());
    }

    public h_2<VmResultInt> addDoubleCard() {
        return createService(RewardService.class)
                .addDoubleCard(
                        apiUrl("shua-video/dial/addDoubleCard"),
                        CommonParams.get(),
                        ParamBuilder.create().put("accessKey", App.getCurrentUser().getAccessKey()).build()
                )
                .a(RxSchedulers.applySchedulers());
    }

    public h_2<VmResultInt> addKingKongGold(int id) {
        return createService(RewardService.class)
                .addKingKongGold(
                        apiUrl("shua-video/task/kingkong/addGold"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("id", id)
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                )
                .a(RxSchedulers.applySchedulers());
    }

    public h_2<VmResultInt> addEggGold(int count) {
        return createService(RewardService.class)
                .addEggGold(apiUrl("shua-video/break/egg/addGold"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .put("count", count)
                        .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<VmResultInt> addInstallGold() {
        return createService(RewardService.class)
                .addInstallGold(apiUrl("shua-video/task/reward/apps/install"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<VmResultInt> addHallGold() {
        return createService(RewardService.class)
                .addHallGold(apiUrl("shua-video/task/hall/addGold"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<VmResultInt> addNoticeGold() {
        return createService(RewardService.class)
                .addNoticeGold(apiUrl("shua-video/notice/addGold"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .put("gold", AppSettings.get().noticeAward)
                        .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<BaseResponse> addChance() {
        return createService(RewardService.class)
                .addChance(apiUrl("shua-video/activity/addChance"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<BaseResponse> grantCards() {
        return createService(RewardService.class)
                .grantCards(apiUrl("shua-video/fortune/grant/cards"), CommonParams.get(), ParamBuilder.create()
                        .put("accessKey", App.getCurrentUser().getAccessKey())
                        .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<VmResultInt> addAdVideoGold() {
        return createService(RewardService.class)
                .addAdGold(
                        apiUrl("shua-video/task/reward/adVideo"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<VmResultInt> addRedBagGold(int round, int index, int gold) {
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

                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<BaseResponse> wechatEarnFinish() {
        return createService(RewardService.class)
                .wechatEarnFinish(
                        apiUrl("shua-video/task/finish/wechatEarn"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<BaseResponse> zhikeFinished(String taskId, String taskValue, String type) {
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
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<InstallFinishedResult> installFinished() {
        return createService(RewardService.class)
                .installFinished(
                        apiUrl("shua-video/task/reward/apps/install/finished"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<BaseResponse> viewSurpriseFinish() {
        return createService(RewardService.class)
                .viewSurpriseFinish(
                        apiUrl("shua-video/task/finish/viewSurprise"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<BaseResponse> readFinish() {
        return createService(RewardService.class)
                .readFinish(
                        apiUrl("shua-video/task/finish/read"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<BaseResponse> finishEarnFast() {
        return createService(RewardService.class)
                .finishEarnFast(
                        apiUrl("shua-video/task/finish/earnFast"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("accessKey", App.getCurrentUser().getAccessKey())
                                .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public static class InstanceHolder {
        public static final RewardApi instance = new RewardApi();
    }

    public static RewardApi getInstance() {
        return InstanceHolder.instance;
    }

    public RewardApi() {
    }

    public interface RewardService {
        @d_2
        @m
        h_2<BaseResponse<Integer>> fetchReward(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<VmResultInt> addAdGold(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<VmResultInt> addKingKongGold(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<VmResultInt> addHallGold(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<VmResultInt> addNoticeGold(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<BaseResponse> addChance(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<BaseResponse> grantCards(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<VmResultInt> addInstallGold(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<VmResultInt> addDoubleCard(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<VmResultInt> addEggGold(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<BaseResponse> wechatEarnFinish(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<InstallFinishedResult> installFinished(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<BaseResponse> zhikeFinished(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<VmResultInt> addRedBagGold(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<BaseResponse> viewSurpriseFinish(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<BaseResponse> readFinish(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<BaseResponse> finishEarnFast(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );
    }
}
