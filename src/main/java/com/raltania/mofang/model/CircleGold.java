/*
 * A gold amount model whose circel field starts at 2 unless the data sets it.
 */
package com.raltania.mofang.model;

public class CircleGold extends BaseVm {
    public int circel = 2;
    public int gold;
}
