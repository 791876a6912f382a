/*
 * Holds the gold amounts of the app-download tasks in one shared instance. hasTask tells whether
 * any is listed, and getAllReward adds them up, giving 0 for an empty list.
 */
package com.meltezo.adsdkgroup.model.task;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-download tasks on offer and the gold each pays.
 */
public class AdDownLoadTaskData {

    private static final AdDownLoadTaskData INSTANCE = new AdDownLoadTaskData();
    private final List<Integer> rewards = new ArrayList<>();

    public static AdDownLoadTaskData getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasTask() {
        return !rewards.isEmpty();
    }

    /**
     * Sums in int, so a total past Integer.MAX_VALUE wraps negative.
     */
    public synchronized int getAllReward() {
        int sum = 0;
        for (int reward : rewards) {
            sum += reward;
        }
        return sum;
    }
}
