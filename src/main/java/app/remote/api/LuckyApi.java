/*
 * Sends the scratch-card award calls. Each public method builds a LuckyService proxy through
 * ApiBase and passes a relative path. It sends the CommonParams map as headers and a ParamBuilder
 * map as form fields, then composes the shared scheduler transformer. Only sendAwardMessage
 * unwraps the BaseResponse envelope, because the awardScratch service method already returns
 * VmResultInt directly.
 */
package app.remote.api;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;

import com.android.base.net.BaseResponse;
import com.raltania.mofang.model.VmLuckyInfo;
import com.raltania.mofang.remote.model.VmResultInt;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

public class LuckyApi extends ApiBase {

    /**
     * Returns the instance held by InstanceHolder, which the JVM creates once, when that nested
     * class is first initialized.
     */
    public static LuckyApi getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The paths in this class skip apiUrl, so Retrofit resolves them against the base URL of the
     * factory's instance. Example: isWin true with gold 50 posts type=1 and gold=50, while a loss
     * with the same gold posts type=0.
     */
    public Observable<VmLuckyInfo> sendAwardMessage(boolean isWin, int gold) {
        return createService(LuckyService.class)
                .awardMessage(
                        "shua-video/scratchCard/award/message",
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("type", isWin ? 1 : 0)
                                .put("gold", gold)
                                .build()
                )
                .compose(new ResponseUnwrapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<VmResultInt> awardScratch(int index) {
        return createService(LuckyService.class)
                .awardScratch(
                        "shua-video/scratchCard/award",
                        CommonParams.get(),
                        ParamBuilder.create()
                                .put("index", index)
                                .build()
                )
                .compose(RxSchedulers.applySchedulers());
    }

    public static class InstanceHolder {
        public static final LuckyApi instance = new LuckyApi();

        public static LuckyApi getInstance() {
            return instance;
        }
    }

    public interface LuckyService {
        @FormUrlEncoded
        @POST
        Observable<BaseResponse<VmLuckyInfo>> awardMessage(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );

        @FormUrlEncoded
        @POST
        Observable<VmResultInt> awardScratch(
                @Url String url,
                @HeaderMap Map<String, Object> commonParams,
                @FieldMap Map<String, Object> params
        );
    }
}
