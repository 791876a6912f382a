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

import e.a.h_2;

import i.r.e_2;
import i.r.i_2;
import i.r.s;
import i.r.v;

import java.util.ArrayList;
import java.util.Map;

public class MainApi extends ApiBase {

    public static class InstanceHolder {
        public static final MainApi instance = new MainApi();
    }

    public static MainApi getInstance() {
        return InstanceHolder.instance;
    }

    public MainApi() {}

    public h_2<VmConfig> getAppCommon() {
        return createService(MainService.class)
                .getAppCommon(
                        apiUrl("shua-magic/app/common"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                ).a(new ResponseUnwrapper<>()).a(RxSchedulers.applySchedulers());
    }

    public h_2<ArrayList<KingKong>> getKingKongList() {
        return createService(MainService.class)
                .getKingKongList(
                        apiUrl("shua-video/myPage/kingkong"),
                        CommonParams.get(),
                        ParamBuilder.create().build()
                ).a(new ResponseUnwrapper<>()).a(RxSchedulers.applySchedulers());
    }

    public h_2<Update> checkVersion() {
        return createService(MainService.class)
                .checkVersion(apiUrl("shua-magic/version/check"), CommonParams.get(), ParamBuilder.create().build())
                .a(new ResponseUnwrapper<>()).a(RxSchedulers.applySchedulers());
    }

    public h_2<InviteItem> getShareUrl() {
        return createService(MainService.class)
                .getShareUrl(apiUrl("shua-magic/invite/shareUrl"), CommonParams.get(), ParamBuilder.create().build())
                .a(new ResponseUnwrapper<>()).a(RxSchedulers.applySchedulers());
    }

    public h_2<BaseResponse> uploadLbs() {
        return createService(MainService.class)
                .uploadLbs(apiUrl("bp/user/uploadLbs"), CommonParams.get(), ParamBuilder.create().build())
                .a(RxSchedulers.applySchedulers());
    }

    public interface MainService {

        @e_2
        h_2<BaseResponse<VmConfig>> getAppCommon(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );

        @e_2
        h_2<BaseResponse<InviteItem>> getShareUrl(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );

        @e_2
        h_2<BaseResponse<Update>> checkVersion(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );

        @e_2
        h_2<BaseResponse<ArrayList<KingKong>>> getKingKongList(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );

        @e_2
        h_2<BaseResponse> uploadLbs(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @s Map<String, Object> params
        );
    }

}
