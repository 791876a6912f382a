/*
 * Fetches the signRemind string. getSignRemind posts to a relative path with CommonParams as
 * headers and no form body, then unwraps BaseResponse<String> to the String payload.
 */
package app.remote.api;

import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.net.RetrofitFactory;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;

import com.android.base.net.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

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

    /**
     * Calls RetrofitFactory directly, which is the same thing createService does. The path skips
     * apiUrl, so Retrofit resolves it against the factory's base URL.
     */
    public Observable<String> getSignRemind() {
        return RetrofitFactory.getInstance()
                .create(SignService.class)
                .getSignRemind("shua-video/task/finish/signRemind", CommonParams.get())
                .compose(new ResponseUnwrapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    public interface SignService {
        @POST
        Observable<BaseResponse<String>> getSignRemind(
                @Url String url,
                @HeaderMap Map<String, Object> params
        );
    }
}
