package app.remote.api;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;

import com.android.base.net.BaseResponse;
import com.raltania.mofang.model.VmLuckyInfo;
import com.raltania.mofang.remote.model.VmResultInt;

import e.a.h_2;

import i.r.c_2;
import i.r.d_2;
import i.r.i_2;
import i.r.m;
import i.r.v;

import java.util.Map;

public class LuckyApi extends ApiBase {

    public static LuckyApi getInstance() {
        return InstanceHolder.getInstance();
    }

    public h_2<VmLuckyInfo> sendAwardMessage(boolean isWin, int gold) {
        return createService(LuckyService.class)
                .awardMessage(
                        "shua-video/scratchCard/award/message",
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("type", isWin ? 1 : 0)
                                .put("gold", gold)
                                .build()
                )
                .a(new ResponseUnwrapper<>())
                .a(RxSchedulers.applySchedulers());
    }

    public h_2<VmResultInt> awardScratch(int index) {
        return createService(LuckyService.class)
                .awardScratch(
                        "shua-video/scratchCard/award",
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("index", index)
                                .build()
                )
                .a(RxSchedulers.applySchedulers());
    }

    public static class InstanceHolder {
        public static final LuckyApi instance = new LuckyApi();

        public static LuckyApi getInstance() {
            return instance;
        }
    }

    public interface LuckyService {
        @d_2
        @m
        h_2<BaseResponse<VmLuckyInfo>> awardMessage(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );

        @d_2
        @m
        h_2<VmResultInt> awardScratch(
                @v String url,
                @i_2 Map<String, Object> commonParams,
                @c_2 Map<String, Object> params
        );
    }
}
