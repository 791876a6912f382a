/*
 * Moves a feed back to its first video once a list result is in. It also posts that video's
 * uploader id as "upaderid#<id>", which HomeVideo stores as the current uploader.
 */
package com.raltania.mofang.controller.home;

import com.raltania.mofang.model.VideoItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ReturnToFirstVideoRunnable implements Runnable {
    public final VideoListCallback callback;
    public final List result;

    /**
     * result must hold at least one VideoItem, because both branches read get(0).
     */
    public ReturnToFirstVideoRunnable(VideoListCallback callback, List result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // 首次加载类型 100 的列表时,回到第一个视频并结束加载状态
        if (callback.fragment.loading && (callback.type == 100)) {
            // Only this branch clears loading. A type 101 feed that is still loading matches
            // neither branch, so nothing happens.
            callback.fragment.scrollToPosition(0);
            callback.fragment.switchToPosition(0, callback.fragment.layoutManager.findViewByPosition(0));
            EventBus.getDefault().post("upaderid#" + ((VideoItem) result.get(0)).uploaderId);
            callback.fragment.loading = false;
            return;
        }

        // 非首次加载时,回到第一个视频
        if (!callback.fragment.loading) {
            callback.fragment.scrollToPosition(0);
            EventBus.getDefault().post("upaderid#" + ((VideoItem) result.get(0)).uploaderId);
            callback.fragment.switchToPosition(0, callback.fragment.layoutManager.findViewByPosition(0));
        }
    }
}
