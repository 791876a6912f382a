package app.base.lib.net;

import com.android.base.net.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import lib.base.core.net.error.ApiError;

/**
 * Turns a response envelope into its data, or into an {@link ApiError} with the server's code and
 * message when the server refused the request.
 */
public class ResponseUnwrapper<T> implements ObservableTransformer<BaseResponse<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        return upstream.flatMap(response -> {
            if (!response.isSuccess()) {
                return Observable.error(new ApiError(response.code, response.message));
            }
            return response.data == null ? Observable.<T>empty() : Observable.just(response.data);
        });
    }
}
