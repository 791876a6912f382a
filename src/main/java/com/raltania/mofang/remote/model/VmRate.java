/*
 * Mutable data holder extending BaseVm with public rate, finish, nextTime and nextRate fields.
 */
package com.raltania.mofang.remote.model;

import com.raltania.mofang.model.BaseVm;

public class VmRate extends BaseVm {

    public int rate;

    public boolean finish;

    public int nextTime;

    public int nextRate;
}
