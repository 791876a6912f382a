/*
 * A result model that holds a countDown and an addGold amount as ints.
 */
package com.raltania.mofang.model;

public class Punch extends BaseVm {

    /**
     * countDown : 0
     * addGold : 30
     */

    public int countDown;
    public int addGold;
}
