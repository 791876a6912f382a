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
            if (size > 1) {
                Pref.edit().putInt("lastvideoid", result.get(size - 1).id).commit();
            }
        }

        if (refresh) {
            VideoFragment.getItems(fragment).clear();
            VideoFragment.setAdInsertPosition(fragment, 0);
            VideoFragment.getItems(fragment).addAll(VideoItemMapper.map(result, fragment));
            VideoFragment.getAdapter(fragment).notifyDataSetChanged();
            VideoFragment.insertAdsFor(fragment);
            VideoFragment.setRequesting(fragment, false);

            if (!result.isEmpty()) {
                EventTracker.trackNewsExposure(type == 101 ? "" : "", result.get(0).id, "");
            }

            if (type == 101) {
                if (TextUtils.isEmpty(App.getCurrentUser().getToken())) {
                    VideoFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                    fragment.findView(R.id.empty_layout).setVisibility(View.VISIBLE);
                } else {
                    VideoFragment.refreshEmptyState(fragment);
                }
            }

            if (VideoFragment.getItems(fragment) != null && !VideoFragment.getItems(fragment).isEmpty()) {
                new Handler().postDelayed(new ReturnToFirstVideoRunnable(this, result), 200);
            }
        } else {
            int lastItemIndex = VideoFragment.getItems(fragment).size();
            VideoFragment.getItems(fragment).addAll(VideoItemMapper.map(result, fragment));
            VideoFragment.getAdapter(fragment).notifyItemRangeInserted(lastItemIndex, result.size());
            VideoFragment.setRequesting(fragment, false);
            VideoFragment.insertAdsFor(fragment);

            if (type == 101) {
                if (!TextUtils.isEmpty(App.getCurrentUser().getToken())) {
                    VideoFragment.refreshEmptyState(fragment);
                } else {
                    VideoFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                    fragment.findView(R.id.empty_layout).setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onError(ApiError e) {
        super.onError(e);
        VideoFragment.setRequesting(fragment, false);
        VideoFragment.refreshEmptyState(fragment);
    }
}
