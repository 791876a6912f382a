/*
 * Serves the account and message pages their data as Rx observables. account passes straight
 * through to UserApi's user page. messages builds the Retrofit MessageService and calls the list
 * endpoint with the common params as headers and the kind as a query. It then unwraps the
 * BaseResponse into its list and applies the shared schedulers. One eagerly built instance serves
 * every caller.
 */
package lib.mofang.common.remote.manager;

import com.android.base.net.BaseResponse;
import com.raltania.mofang.model.MessageItem;
import com.raltania.mofang.remote.model.VmAccount;

import java.util.ArrayList;
import java.util.Map;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;
import app.remote.api.ApiBase;
import app.remote.api.UserApi;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The account and the message list of the "me" and message pages.
 */
public class RemoteManager extends ApiBase {

    private static final RemoteManager INSTANCE = new RemoteManager();

    public static RemoteManager getInstance() {
        return INSTANCE;
    }

    public Observable<VmAccount> account() {
        return UserApi.getInstance().getUserPage();
    }

    /** The system messages. */
    public Observable<ArrayList<MessageItem>> messages() {
        return messages("system");
    }

    /** The messages of one kind: system, like, follow, mention or fans. */
    public Observable<ArrayList<MessageItem>> messages(String kind) {
        // createService is called on each request. ResponseUnwrapper turns the BaseResponse
        // envelope into its ArrayList payload before the schedulers are applied, so subscribers
        // receive only the list.
        return createService(MessageService.class)
                .messages(apiUrl("shua-video/message/list"), CommonParams.get(), ParamBuilder.create().put("kind", kind).build())
                .compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    public interface MessageService {
        @GET
        Observable<BaseResponse<ArrayList<MessageItem>>> messages(@Url String url, @HeaderMap Map<String, Object> commonParams,
                                                                  @QueryMap Map<String, Object> params);
    }
}
