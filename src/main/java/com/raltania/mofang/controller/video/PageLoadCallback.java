/*
 * Handles one page of liked videos returned for the play fragment. A non-empty page advances the
 * fragment's page counter and either replaces or extends its feed items. An empty page or a
 * failure only clears the loading flag and refreshes the empty-state panel. After a replacing load
 * it schedules RestoreScrollRunnable to reposition the pager and restart playback once the new
 * rows are laid out.
 */
package com.raltania.mofang.controller.video;

import android.os.Handler;

import core.app.main.helper.VideoItemMapper;
import lib.app.core.remote.callback.ApiCallback;
import lib.base.core.net.error.ApiError;

import com.raltania.mofang.model.VideoItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class PageLoadCallback extends ApiCallback<List<VideoItem>> {
    public final PlayFragment fragment;
    /**
     * True replaces every item in the fragment's list, false appends after the existing ones.
     */
    public final boolean refresh;
    /**
     * List type the request was made for; RestoreScrollRunnable checks it against 1000.
     */
    public final int type;

    public PageLoadCallback(PlayFragment fragment, CompositeDisposable rxHelper, boolean refresh, int type) {
        super(rxHelper);
        this.fragment = fragment;
        this.refresh = refresh;
        this.type = type;
    }

    @Override
    public void onSuccess(List<VideoItem> result) {
        // An empty page leaves page unchanged, so the next request asks for the same page again.
        if (result.isEmpty()) {
            PlayFragment.setLoading(fragment, false);
            PlayFragment.updateEmptyStateOf(fragment);
            return;
        }
        fragment.page = fragment.page + 1;
        if (refresh) {
            PlayFragment.itemsOf(fragment).clear();
            PlayFragment.itemsOf(fragment).addAll(VideoItemMapper.map(result, fragment));
            PlayFragment.adapterOf(fragment).notifyDataSetChanged();
            PlayFragment.setLoading(fragment, false);
            if (PlayFragment.itemsOf(fragment) != null && !PlayFragment.itemsOf(fragment).isEmpty()) {
                // The 200 ms delay gives the RecyclerView time to lay out the new rows so
                // findViewByPosition(0) can return a view.
                new Handler().postDelayed(new RestoreScrollRunnable(this), 200);
            }
        } else {
            // Captured before appending so the insert notification starts at the first new row,
            // e.g. 10 existing and 10 fetched report rows 10 to 19.
            int pos = PlayFragment.itemsOf(fragment).size();
            PlayFragment.itemsOf(fragment).addAll(VideoItemMapper.map(result, fragment));
            PlayFragment.adapterOf(fragment).notifyItemRangeInserted(pos, result.size());
            PlayFragment.setLoading(fragment, false);
        }
    }

    @Override
    public void onFailure(ApiError error) {
        super.onFailure(error);
        PlayFragment.setLoading(fragment, false);
        PlayFragment.updateEmptyStateOf(fragment);
    }
}
