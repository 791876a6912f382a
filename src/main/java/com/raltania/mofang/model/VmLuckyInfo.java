/*
 * A result with an amount and two boolean flags, lucky and showExtraReward.
 */
package com.raltania.mofang.model;

public class VmLuckyInfo extends BaseVm {
    public int amount;
    public boolean lucky;
    public boolean showExtraReward;
}
