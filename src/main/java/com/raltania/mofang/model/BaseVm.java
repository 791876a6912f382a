/*
 * Base class for every model here: it marks subclasses as Keep and makes toString print the object
 * as Gson JSON.
 */
package com.raltania.mofang.model;

import core.base.app.util.JsonUtils;

import com.android.base.proguard.Keep;

public abstract class BaseVm implements Keep {
    /**
     * Shared page markers: 0 for the first page and -1 for the end.
     */
    public static final int PAGE_FIRST = 0;
    public static final int PAGE_END = -1;

    @Override public String toString() {
        return JsonUtils.gson().toJson(this);
    }
}
