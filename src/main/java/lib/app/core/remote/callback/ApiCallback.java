package lib.app.core.remote.callback;

import com.android.base.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import lib.base.core.net.error.ApiError;
import lib.base.core.util.ToastUtils;

/**
 * Observer of one API call. The owner passed in (a page's disposables, a context, or null) keeps
 * the subscription when it is a {@link CompositeDisposable}, so the page can cancel it. A refused
 * request reaches {@link #onError(ApiError)}, which by default hands on to {@link #onFailure},
 * which shows the server's message.
 */
public abstract class ApiCallback<T> implements Observer<T> {

    private final Object owner;

    public ApiCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (owner instanceof CompositeDisposable) {
            ((CompositeDisposable) owner).add(d);
        }
        onStart();
    }

    public void onStart() {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse && !((BaseResponse<?>) t).isSuccess()) {
            onError(new ApiError(((BaseResponse<?>) t).code, ((BaseResponse<?>) t).message));
            return;
        }
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    @Override
    public final void onError(Throwable e) {
        onError(ApiError.from(e));
    }

    public void onError(ApiError e) {
        onFailure(e);
    }

    public void onFailure(ApiError e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
