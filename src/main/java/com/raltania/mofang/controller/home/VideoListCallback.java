/*
 * Receives a page of VideoItem results for VideoFragment and merges it into the fragment's shared
 * items list. A refresh replaces the list and resets the ad cursor; otherwise the results are
 * appended. Either way insertAds runs and requesting is cleared. For type 100 the first and last
 * ids are saved to Pref, where loadVideos reads them as the next cursor. On error requesting is
 * cleared and the empty view is updated.
 */
package com.raltania.mofang.controller.home;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import core.app.main.helper.VideoItemMapper;
import app.analytics.event.EventTracker;
import lib.app.core.remote.callback.ApiCallback;
import lib.base.core.net.error.ApiError;

import com.android.base.helper.Pref;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.model.VideoItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class VideoListCallback extends ApiCallback<List<VideoItem>> {

    public final VideoFragment fragment;

    public final int type;

    public final boolean refresh;

    public VideoListCallback(VideoFragment fragment, CompositeDisposable d, int type, boolean refresh) {
        super(d);
        this.fragment = fragment;
        this.type = type;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(List<VideoItem> result) {
        if (type == 100 && result != null && !result.isEmpty()) {
            Pref.edit().putInt("firstvideoid", result.get(0).id).commit();
            int size = result.size();
            // With a single result only firstvideoid changes, and lastvideoid keeps its previous
            // value.
            if (size > 1) {
                Pref.edit().putInt("lastvideoid", result.get(size - 1).id).commit();
            }
        }

        if (refresh) {
            fragment.items.clear();
            // Reset before mapping, so insertAds scans the new list from index 1.
            fragment.adInsertPosition = 0;
            fragment.items.addAll(VideoItemMapper.map(result, fragment));
            fragment.adapter.notifyDataSetChanged();
            fragment.insertAds();
            fragment.requesting = false;

            if (!result.isEmpty()) {
                EventTracker.trackNewsExposure(type == 101 ? "" : "", result.get(0).id, "");
            }

            if (type == 101) {
                if (TextUtils.isEmpty(App.getCurrentUser().getToken())) {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.findView(R.id.empty_layout).setVisibility(View.VISIBLE);
                } else {
                    fragment.updateEmptyView();
                }
            }

            if (fragment.items != null && !fragment.items.isEmpty()) {
                // Runs ReturnToFirstVideoRunnable 200 ms later on a Handler bound to the current
                // thread's looper.
                new Handler().postDelayed(new ReturnToFirstVideoRunnable(this, result), 200);
            }
        } else {
            // The old size is where the appended range starts; the range spans result.size()
            // items.
            int lastItemIndex = fragment.items.size();
            fragment.items.addAll(VideoItemMapper.map(result, fragment));
            fragment.adapter.notifyItemRangeInserted(lastItemIndex, result.size());
            fragment.requesting = false;
            fragment.insertAds();

            if (type == 101) {
                if (!TextUtils.isEmpty(App.getCurrentUser().getToken())) {
                    fragment.updateEmptyView();
                } else {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.findView(R.id.empty_layout).setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onError(ApiError e) {
        super.onError(e);
        // Cleared here too, so a failed request does not block later loads.
        fragment.requesting = false;
        fragment.updateEmptyView();
    }
}
