/*
 * A Gson-printable model that holds two integer arrays, egg and card.
 */
package com.raltania.mofang.model;

public class AdVideoShow extends BaseVm {
    public int[] egg;
    public int[] card;

}
