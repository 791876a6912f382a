/*
 * Pairs a circle number with a time value, as two plain int fields.
 */
package com.raltania.mofang.model;

public class CircleTime extends BaseVm {
    public int circle;
    public int time;
}
