/*
 * Shows videos one per screen in a vertically paging list and plays the one in view. newInstance
 * seeds the list, start position and page, and initView maps the supplied videos into feed items,
 * binds the adapter, scrolls to the start position and starts playback after a short delay. The
 * pager listener reports and releases the outgoing page and plays the incoming one, fetching more
 * when the last item is reached. loadPage is guarded by the loading flag and uses page numbers for
 * list type 1000 and the last item's id as a cursor for 1001. Static accessors expose state to
 * PageLoadCallback and RestoreScrollRunnable.
 */
package com.raltania.mofang.controller.video;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.feed.VideoViewHolder;
import core.app.main.feed.item.FeedItem;
import core.app.main.feed.item.VideoFeedItem;
import core.app.main.helper.VideoItemMapper;
import app.analytics.event.EventTracker;
import app.util.ValueHolder;
import app.remote.api.UserApi;
import app.remote.api.VideoApi;
import lib.app.core.remote.callback.ApiCallback;
import lib.base.core.net.error.ApiError;
import core.base.common.util.CollectionUtil;
import app.util.NetworkUtils;
import app.player.video.core.manager.PlayerManager;

import com.android.base.controller.BaseFragment;
import com.android.base.view.RecyclerView;
import com.meltezo.player.minivideo.MiniVideoView;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.model.VideoItem;
import com.raltania.mofang.view.ViewPagerLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class PlayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sets the initial state before any view exists; currentIndex starts at videoPosition so
     * getCurrentVideo resolves the entry video.
     */
    public static PlayFragment newInstance(int listType, int page, int videoPosition, ArrayList<VideoItem> videoItems, int categoryId) {
        final PlayFragment playFragment = new PlayFragment();
        playFragment.listType = listType;
        playFragment.videoPosition = videoPosition;
        playFragment.page = page;
        playFragment.videoItems = videoItems;
        playFragment.currentIndex = videoPosition;
        playFragment.categoryId = categoryId;
        playFragment.prepare();

        return playFragment;
    }

    /**
     * Pages one item per screen and reports page release and selection to the listener set in
     * initView.
     */
    public ViewPagerLayoutManager mLayoutManager;

    /**
     * True while a request from loadPage is in flight; loadPage returns early while it is set, and
     * the request callbacks clear it.
     */
    public boolean loading;
    public ImageView backIv;
    public RecyclerView mRecyclerView;
    public RecyclerView.ItemAdapter<VideoFeedItem> adapter;

    public Button loginBtn;
    /**
     * Page number passed to getLikedVideos; incremented after each non-empty page.
     */
    public int page;
    /**
     * 列表类型
     */
    public int listType;
    /**
     * 进入到竖屏播放的位置
     */
    public int videoPosition;
    /**
     * 当前播放到第几个
     */
    public int currentIndex = 1;
    /**
     * Set true in initView; RestoreScrollRunnable behaves differently while it is true, and for
     * list type 1000 sets it false after its first restore.
     */
    public boolean isResume;

    /**
     * Videos passed to newInstance; used here only to fill items in initView.
     */
    public ArrayList<VideoItem> videoItems = new ArrayList<>();

    /**
     * Backing list of the adapter; pager positions index into it, and the load callbacks append to
     * it or replace it.
     */
    public List<VideoFeedItem> items = new ArrayList<>();
    /**
     * Holds this fragment and is handed to each VideoViewHolder the adapter creates.
     */
    public ValueHolder<PlayFragment> lifecycleHelper = new ValueHolder<>();
    /**
     * Sent as the first argument of getUploaderVideos for list type 1001.
     */
    public int categoryId;

    @Override
    public int layoutId() {
        return R.layout.fns_video_play;
    }

    @Override
    public void initView() {
        isResume = true;
        // Registration lets onMessage receive posted strings; onDetach unregisters.
        EventBus.getDefault().register(this);

        backIv = findView(R.id.iv_back);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);

        this.lifecycleHelper.setValue(this);

        mRecyclerView = findView(R.id.recyclerView);
        // Keeps up to three off-screen item views bound instead of sending them to the recycled
        // pool.
        mRecyclerView.setItemViewCacheSize(3);
        loginBtn = findView(R.id.login);
        loginBtn.setOnClickListener(this);
        mLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
                              @Override
                              public void onPageRelease(boolean isNext, int position, View view) {
                                  // Progress is reported before release, while the outgoing holder
                                  // still has its playProgress.
                                  reportWatchProgress(position);
                                  releaseVideoView(view);
                              }

                              @Override
                              public void onPageSelected(int position, boolean isBottom, View view) {
                                  startPlaying(position, view);
                                  getCurrentVideo();
                                  // List type 1002 never loads more pages.
                                  if (listType == 1002) {
                                      return;
                                  }
                                  // Only selecting the last item triggers a load, e.g. with 10
                                  // items, position 9 requests the next batch; list type 1000 is
                                  // excluded here and reloads only through onMessage.
                                  if (position == CollectionUtil.size(items) - 1 || items == null || items.isEmpty()) {
                                      if (listType != 1000) {
                                          loadPage(listType, false);
                                      }
                                  }
                              }

                              @Override
                              public void onInitComplete() {

                              }
                          }
        );
        // Creates the adapter that notifyDataSetChanged below needs; it uses mRecyclerView, so it
        // must follow the findView above.
        initAdapter();
        items.clear();
        items.addAll(VideoItemMapper.map(videoItems, this));
        adapter.notifyDataSetChanged();


        //这一步是在查找要播放的视频的视图已经显示在屏幕上，需要添加以下代码等待一下，才能取到View来刷新列表和播放。
        scrollToSavedPosition(videoPosition);
        // If the row is still not laid out after 200 ms, findViewByPosition gives null and
        // startPlaying returns without playing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlaying(videoPosition, mLayoutManager.findViewByPosition(videoPosition));
            }
        }, 200);
    }

    /**
     * recyclerView列表滚动到相应位置。
     */
    public void scrollToSavedPosition(int position) {
        // Any exception, such as a null child from getChildAt for a row not yet attached, is
        // printed and the scroll is skipped.
        try {
            int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            // At or above the first visible row, scrollToPosition brings it into view.
            if (position <= firstCompletelyVisibleItemPosition) { // 上滚
                mRecyclerView.scrollToPosition(position);
            } else if (position <= lastCompletelyVisibleItemPosition) { // 下滚
                // For a visible row the child index is its offset from the first visible row, e.g.
                // first 3 and position 5 give child 2; scrolling by its top moves it to the top
                // edge.
                View lastItem = mRecyclerView.getChildAt(position - firstCompletelyVisibleItemPosition);
                int top = lastItem.getTop();
                mRecyclerView.scrollBy(0, top);
            } else {
                // Below the visible range, scrollToPosition is used as well.
                mRecyclerView.scrollToPosition(position);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;

            case R.id.login:
                startFragment(Login.newInstance(1));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Stops playback whenever the fragment becomes hidden.
        PlayerManager.getInstance().release();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        // Releases the player again on detach, after unregistering from the bus.
        PlayerManager.getInstance().release();
    }

    /**
     * Builds the adapter over items; each VideoViewHolder it creates receives lifecycleHelper.
     */
    public final void initAdapter() {
        adapter = new RecyclerView.ItemAdapter<VideoFeedItem>(items,
                new RecyclerView.HolderFactory() {
                    @Override
                    public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {
                        return new VideoViewHolder(lifecycleHelperOf(PlayFragment.this), parent, R.layout.fns_layout_video);
                    }
                }
        ) {
            @Override
            public void onViewDetachedFromWindow(@NonNull RecyclerView.BaseHolder vh) {
                super.onViewDetachedFromWindow(vh);

            }

            @Override
            public int getItemViewType(int position) {
                // The view type comes from each feed item.
                return getItems().get(position).getViewType();
            }

            @NonNull
            @Override
            public RecyclerView.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    // Type 101 gets a VideoViewHolder inflated from fns_layout_video; other types
                    // fall back to the base adapter.
                    case 101:
                        return createHolder(new RecyclerView.HolderFactory() {
                            @Override
                            public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {
                                return new VideoViewHolder(lifecycleHelperOf(PlayFragment.this), parent, R.layout.fns_layout_video);
                            }
                        }, parent, viewType);
                    default:
                        return super.onCreateViewHolder(parent, viewType);
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Records position as current and plays the MiniVideoView inside itemView.
     */
    public final void startPlaying(int position, View itemView) {
        if (currentIndex >= items.size()) {
            return;
        }
        // A null itemView means the row is not laid out yet, so nothing plays.
        if (itemView == null) {
            return;
        }

        currentIndex = position;
        MiniVideoView videoView = itemView.findViewById(R.id.videoView);


        VideoItem selectedVideo = getCurrentVideo();

        // Plays only if the item at the new current index carries a VideoItem and the row has a
        // videoView.
        if (selectedVideo != null && videoView != null) {
            videoView.play();
        }
    }

    /**
     * Sends a page-stay event for the item leaving position, with the milliseconds since
     * lastReportTime, the holder's playProgress and the item id.
     */
    public final void reportWatchProgress(int position) {
        float percent = 0;
        android.support.v7.widget.RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        // A position with no bound VideoViewHolder sends nothing, but lastReportTime is still
        // reset.
        if (viewHolder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            percent = videoViewHolder.playProgress;
            EventTracker.trackPageStay("", System.currentTimeMillis() - lastReportTime, 100 * (percent / 100), String.valueOf(items.get(position).getId()));
        }
        lastReportTime = System.currentTimeMillis();
    }

    /**
     * Time of the last reportWatchProgress call, subtracted from the current time to give the stay
     * duration.
     */
    public long lastReportTime;

    /**
     * Returns the VideoItem of the item at currentIndex, or null when the list is empty, the index
     * is past the end, or the item is not a VideoFeedItem.
     */
    public final VideoItem getCurrentVideo() {
        FeedItem feed = null;
        if (CollectionUtil.isNotEmpty(items) && currentIndex < CollectionUtil.size(items)) {
            feed = items.get(currentIndex);
        }
        if (feed instanceof VideoFeedItem) {
            return (VideoItem) feed.getData();
        }
        return null;
    }

    /**
     * Releases the player in the outgoing row; a null view or a row without a videoView is
     * ignored.
     */
    public final void releaseVideoView(View itemView) {
        if (itemView == null) return;
        MiniVideoView videoView = itemView.findViewById(R.id.videoView);
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String msg) {
        switch (msg) {
            case "loginback":
                // Only list type 1000 reacts: with a non-empty token the list is shown and
                // reloaded with refresh, which replaces the items; otherwise the login panel is
                // shown.
                if (listType == 1000) {
                    if (NetworkUtils.isNotEmpty(App.getCurrentUser().getToken())) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        findView(R.id.fl_video_no_login).setVisibility(View.GONE);
                        loadPage(listType, true);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        findView(R.id.fl_video_no_login).setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * This accessor and the static ones below let PageLoadCallback and RestoreScrollRunnable read
     * and change this fragment's state; the setters return the value written.
     */
    public static boolean setLoading(PlayFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static void updateEmptyStateOf(PlayFragment fragment) {
        fragment.updateEmptyState();
    }

    public static void reportProgressOf(PlayFragment fragment, int position) {
        fragment.reportWatchProgress(position);
    }

    /**
     * Acts only for list type 1000. An empty list swaps the pager for the panel, hides its login
     * button and shows the no-liked image and texts; a non-empty list shows the pager again.
     */
    public final void updateEmptyState() {
        if (listType == 1000) {
            if (items.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                findView(R.id.fl_video_no_login).setVisibility(View.VISIBLE);
                findView(R.id.login).setVisibility(View.GONE);
                ((ImageView) findView(R.id.tvNoLikeIV)).setImageResource(R.drawable.ic_no_liked_video);

                TextView titleView = findView(R.id.tvNoLikeTitles);
                titleView.setTextColor(colorOf(R.color.text_color_grey_80));
                titleView.setText("暂无喜欢的内容");

                TextView desView = findView(R.id.tvNoLikeDesc);
                desView.setTextColor(colorOf(R.color.text_color_brown));
                desView.setText("快去点赞你喜欢的视频吧");
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                findView(R.id.fl_video_no_login).setVisibility(View.GONE);
            }
        }
    }

    public static VideoItem currentVideoOf(PlayFragment fragment) {
        return fragment.getCurrentVideo();
    }

    public static boolean setResumed(PlayFragment fragment, boolean isResume) {
        fragment.isResume = isResume;
        return isResume;
    }

    public static boolean isResumed(PlayFragment fragment) {
        return fragment.isResume;
    }

    public static int listTypeOf(PlayFragment fragment) {
        return fragment.listType;
    }

    public static List itemsOf(PlayFragment fragment) {
        return fragment.items;
    }

    public static ValueHolder lifecycleHelperOf(PlayFragment fragment) {
        return fragment.lifecycleHelper;
    }

    public static int pageOf(PlayFragment fragment) {
        return fragment.page;
    }

    public static int setPage(PlayFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static RecyclerView.ItemAdapter adapterOf(PlayFragment fragment) {
        return fragment.adapter;
    }

    public static ViewPagerLayoutManager layoutManagerOf(PlayFragment fragment) {
        return fragment.mLayoutManager;
    }

    public static void selectPage(PlayFragment fragment, int position, View itemView) {
        fragment.startPlaying(position, itemView);
    }

    public static void loadVideosOf(PlayFragment fragment, int listType, boolean refresh) {
        fragment.loadPage(listType, refresh);
    }

    /**
     * Requests the next batch of 10 videos for the given list type; does nothing while an earlier
     * request is still loading.
     */
    public final void loadPage(int type, boolean refresh) {
        if (loading) {
            return;
        }
        // The cursor is the id of the last item, or 0 when the list is empty; only the 1001
        // request uses it.
        int cursor = 0;
        if (items != null && !items.isEmpty()) {
            FeedItem lastItem = items.get(items.size() - 1);
            cursor = lastItem.getId();
        }
        // Set before subscribing so a page selected while waiting does not start a second request.
        loading = true;
        if (type == 1000) {
            // Page-numbered fetch; PageLoadCallback replaces the items when refresh is true.
            VideoApi.getInstance().getLikedVideos(page, 10)
                    .subscribe(new PageLoadCallback(this, null, refresh, type));
        } else if (type == 1001) {
            // Cursor-based fetch; its callback always appends and ignores refresh.
            UserApi.getInstance().getUploaderVideos(categoryId, cursor, 10)
                    .subscribe(new ApiCallback<List<VideoItem>>(null) {
                        @Override
                        public void onSuccess(List<VideoItem> result) {
                            // An empty result leaves page and items unchanged.
                            if (result.isEmpty()) {
                                setLoading(PlayFragment.this, false);
                                return;
                            }
                            page += 1;
                            int pos = itemsOf(PlayFragment.this).size();
                            itemsOf(PlayFragment.this).addAll(VideoItemMapper.map(result, PlayFragment.this));
                            // Skips the insert notification when no adapter is set.
                            if (adapterOf(PlayFragment.this) != null) {
                                adapterOf(PlayFragment.this).notifyItemRangeInserted(pos, result.size());
                            }
                            setLoading(PlayFragment.this, false);
                        }

                        @Override
                        public void onFailure(ApiError error) {
                            super.onFailure(error);
                            setLoading(PlayFragment.this, false);
                        }
                    });
        }
    }
}
