package com.raltania.mofang.remote.model;

import com.android.base.net.BaseResponse;

/** A reward's answer: the gold as result, beside the envelope's code and message. */
public class VmResultInt extends BaseResponse<Object> {

    public int result;
}
