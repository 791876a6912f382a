/*
 * A two-field result model; both values are plain ints that default to 0.
 */
package com.raltania.mofang.model;

public class GoldenEgg extends BaseVm {
    /**
     * 继续抽卡获取金币，金币数
     */
    public int gold;
    /**
     * 继续抽卡获取金币，卡片数量
     */
    public int page;
}
