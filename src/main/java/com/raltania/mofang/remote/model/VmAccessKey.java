/*
 * Server answer model that carries one access key string on top of BaseVm.
 */
package com.raltania.mofang.remote.model;

import com.raltania.mofang.model.BaseVm;

public class VmAccessKey extends BaseVm {

    public String accessKey;
}
