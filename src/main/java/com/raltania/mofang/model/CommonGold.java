/*
 * A two-int balance model holding gold and circleAwardTimes.
 */
package com.raltania.mofang.model;

/**
 * 首页和小视频金币余额
 */
public class CommonGold extends BaseVm {
    public int circleAwardTimes;
    public int gold;
}
