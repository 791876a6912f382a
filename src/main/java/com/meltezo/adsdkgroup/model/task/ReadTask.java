package com.meltezo.adsdkgroup.model.task;

import java.io.Serializable;

/**
 * A read task of the ad server: read the page at clkUrl for readTime seconds (and, when asked,
 * go on to other pages) to earn rewardGold.
 */
public class ReadTask implements Serializable {
    public int adId;
    public int posId;
    public String clkUrl;
    public String title;
    public String detail;
    /** 2: the page is read with the progress bar; otherwise a timer rewards the stay. */
    public int openType;
    /** 2: the progress bar runs on its own. */
    public int clickEarnType;
    public boolean twiceJump;
    public int jumpTimes;
    public int readTime;
    public int rewardGold;
    public String creditName;
}
