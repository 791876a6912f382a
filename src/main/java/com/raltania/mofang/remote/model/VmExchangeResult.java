/*
 * Exchange outcome: whether it succeeded, and a gold amount as an int.
 */
package com.raltania.mofang.remote.model;

import com.raltania.mofang.model.BaseVm;

public class VmExchangeResult extends BaseVm {

    public boolean result;

    public int gold;
}
