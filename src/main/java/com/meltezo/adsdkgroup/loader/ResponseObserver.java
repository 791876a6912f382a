package com.meltezo.adsdkgroup.loader;

import lib.app.core.remote.callback.ApiCallback;
import lib.base.core.net.error.ApiError;

/**
 * Observer of one ad server call: onSuccess with the answer, onFailure with what went wrong.
 */
public abstract class ResponseObserver<T> extends ApiCallback<T> {

    public ResponseObserver(Object owner) {
        super(owner);
    }

    @Override
    public void onFailure(ApiError e) {
        onFailure((Throwable) e);
    }

    public void onFailure(Throwable e) {
        super.onFailure(ApiError.from(e));
    }
}
