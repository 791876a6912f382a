/*
 * A reward model with gold, a circle award count, and a nested egg count with its total.
 */
package com.raltania.mofang.model;

/**
 * 任务完成后的奖励
 */
public class CircleRewardGold extends BaseVm {
    public int gold;
    public int circleAwardTimes;
    public CircleGoldenEgg goldenEggCount;

    public static class CircleGoldenEgg extends BaseVm {
        public int count;
        public int total;

    }

}
