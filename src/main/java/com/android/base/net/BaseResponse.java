package com.android.base.net;

import com.android.base.proguard.Keep;

/**
 * The envelope of every backend answer: code 0 is success, any other code carries the server's
 * message.
 */
public class BaseResponse<T> implements Keep {

    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
