/*
 * An entry with id, rank, countdown, icon and jump URL. Gold is kept as a String rather than a
 * number.
 */
package com.raltania.mofang.model;

public class KingKong extends BaseVm {

    public int id;
    public String desc;
    public int rank;
    public int countDown;
    /**
     * 图片
     */
    public String icon;
    /**
     * 跳转url
     */
    public String jumpUrl;
    /**
     * 金钱，目前来看是个整数
     */
    public String gold;

}
