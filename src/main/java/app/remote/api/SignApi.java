package app.remote.api;

import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.net.RetrofitFactory;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;

import com.android.base.net.BaseResponse;

import e.a.h_2;

import i.r.i_2;
import i.r.m;
import i.r.v;

import java.util.Map;

public class SignApi extends ApiBase {

    public static class InstanceHolder {
        public static final SignApi instance = new SignApi();

        public static SignApi getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static SignApi getInstance() {
        return InstanceHolder.getInstance();
    }

    public SignApi() {}

    public h_2<String> getSignRemind() {
        return RetrofitFactory.getInstance()
                .create(SignService.class)
                .getSignRemind("shua-video/task/finish/signRemind", CommonParams.get())
                .a(new ResponseUnwrapper<>())
                .a(RxSchedulers.applySchedulers());
    }

    public interface SignService {
        @m
        h_2<BaseResponse<String>> getSignRemind(
                @v String url,
                @i_2 Map<String, Object> params
        );
    }
}
