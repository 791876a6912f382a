/*
 * A reading-progress model of counters and times. hasShowTip is static and transient, so the whole
 * process shares one value and Gson never reads or writes it.
 */
package com.raltania.mofang.model;

public class VmReadNews extends BaseVm {
    public transient static boolean hasShowTip = false;

    /**
     * totalTimes : 1
     * totalTimesLeft : 1
     * totalPages : 1
     * totalTimesGot : 3
     * readTime : 1
     * amount : 1
     * availExhausted : true
     * timeCountDown : 1000
     */

    public int totalTimes;
    public int totalTimesLeft;
    public int totalPages;
    public int totalTimesGot;
    public int readTime;
    public int amount;
    public boolean availExhausted;
    public long timeCountDown;
    public int smallVideoTime;
    public int videoTime;
}
