package com.meltezo.adsdkgroup.callback;

/**
 * The result of one ad load: onAdLoad with the loaded ad, or onAdFail with an error message.
 */
public interface AdCallBack<T> {
    void onAdLoad(T data);

    void onAdFail(String msg);
}
