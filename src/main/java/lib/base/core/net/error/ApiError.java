package lib.base.core.net.error;

import com.android.base.net.BaseResponse;
import com.google.gson.Gson;

import retrofit2.HttpException;

/**
 * A failed request: the server's code and message, or a local code for a failure that never
 * reached an answer.
 */
public class ApiError extends RuntimeException {

    public static final int NETWORK = -1;
    public static final int UNKNOWN = -2;

    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiError from(Throwable e) {
        if (e instanceof ApiError) {
            return (ApiError) e;
        }
        if (e instanceof HttpException) {
            try {
                BaseResponse<?> body = new Gson().fromJson(
                        ((HttpException) e).response().errorBody().string(), BaseResponse.class);
                if (body != null && body.message != null) {
                    return new ApiError(body.code, body.message);
                }
            } catch (Exception ignored) {
                // not an envelope: fall through to the status line
            }
            return new ApiError(((HttpException) e).code(), e.getMessage());
        }
        if (e instanceof java.io.IOException) {
            return new ApiError(NETWORK, "网络连接失败");
        }
        return new ApiError(UNKNOWN, e.getMessage());
    }
}
