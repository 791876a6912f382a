package com.meltezo.adsdkgroup.callback;

/**
 * Told that a task is done, with the gold it paid; H5TaskActivity passes 0.
 */
public interface TaskCallBack {
    void onTaskComplete(int gold);
}
