package app.remote.api;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;
import app.security.device.DeviceInfo;

import com.android.base.application.BaseApp;
import com.android.base.net.BaseResponse;
import com.raltania.mofang.model.UpUser;
import com.raltania.mofang.model.VideoItem;
import com.raltania.mofang.remote.model.VmAccessKey;
import com.raltania.mofang.remote.model.VmAccount;
import com.raltania.mofang.remote.model.VmExchangeResult;
import com.raltania.mofang.remote.model.VmUserInfo;

import e.a.h_2;

import i.r.c_2;
import i.r.d_2;
import i.r.e_2;
import i.r.i_2;
import i.r.m;
import i.r.s;
import i.r.v;

import java.util.List;
import java.util.Map;

public class UserApi extends ApiBase {
    public UserApi() {
    }

    public h_2<VmAccount> getUserPage() {
        return createService(UserService.class)
                .getUserPage(
                        apiUrl("shua-video/user/mypage"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                )
                .a(new ResponseUnwrapper<>())
                .a(RxSchedulers.applySchedulers());
    }

    public h_2<VmExchangeResult> exchangeGoldToCredit() {
        return createService(UserService.class)
                .exchangeGoldToCredit(
                        apiUrl("pig/account/goldToCredit"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                )
                .a(new ResponseUnwrapper<>())
                .a(RxSchedulers.applySchedulers());
    }

    public h_2<VmUserInfo> getUserInfo() {
        return createService(UserService.class)
                .getUserInfo(
                        apiUrl("bp/user/info"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                )
                .a(new ResponseUnwrapper<>())
                .a(RxSchedulers.applySchedulers());
    }

    public h_2<VmAccessKey> registerUser() {
        return createService(UserService.class)
                .loginOrRegister(
                        apiUrl("bp/user/register"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                )
                .a(new ResponseUnwrapper<>())
                .a(RxSchedulers.applySchedulers());
    }

    public h_2<BaseResponse> finishInvite(String taskId, String masterId) {
        return createService(UserService.class)
                .finishInvite(
                        apiUrl("pig/invite/finishInvite"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("taskId", taskId)
                                .put("masterId", masterId)
                                .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<VmAccessKey> bindWechat(String authCode) {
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
                .a(new ResponseUnwrapper<>())
                .a(RxSchedulers.applySchedulers());
    }

    public h_2<BaseResponse> checkBound(String masterId) {
        return createService(UserService.class)
                .checkBound(
                        apiUrl("shua-magic/frined/bound"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("masterId", masterId)
                                .build()
                ).a(RxSchedulers.applySchedulers());
    }

    public h_2<UpUser> getUploaderMain(long uploaderId) {
        return createService(UserService.class)
                .getUploaderMain(
                        uploaderUrl("uploader/main"),
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("id", uploaderId)
                                .build()
                )
                .a(new ResponseUnwrapper<>())
                .a(RxSchedulers.applySchedulers());
    }

    public h_2<List<VideoItem>> getUploaderVideos(long uploaderId, long oldestId, int count) {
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
                .a(new ResponseUnwrapper<>())
                .a(RxSchedulers.applySchedulers());
    }

    public static class InstanceHolder {
        public static final UserApi instance = new UserApi();
    }

    public static UserApi getInstance() {
        return InstanceHolder.instance;
    }

    public interface UserService {
        @e_2
        h_2<BaseResponse<VmAccount>> getUserPage(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );

        @e_2
        h_2<BaseResponse<VmUserInfo>> getUserInfo(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );

        @e_2
        h_2<BaseResponse<VmAccessKey>> loginOrRegister(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );

        @e_2
        h_2<BaseResponse<VmExchangeResult>> exchangeGoldToCredit(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );

        @d_2
        @m
        h_2<BaseResponse> finishInvite(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<BaseResponse> checkBound(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @e_2
        h_2<BaseResponse<UpUser>> getUploaderMain(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );

        @e_2
        h_2<BaseResponse<List<VideoItem>>> getUploaderVideos(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );
    }
}
