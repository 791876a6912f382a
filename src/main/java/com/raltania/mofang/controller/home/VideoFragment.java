/*
 * A vertically paging video feed. loadVideos asks VideoApi for a page and hands the reply to
 * VideoListCallback. That callback fills the shared items list, notifies the adapter and calls
 * insertAds to add draw ads at spaced slots. The ViewPagerLayoutManager listener drives playback:
 * selecting a page updates currentPosition and starts its MiniVideoView, releasing a page reports
 * watch time and pauses it, and reaching the last item requests the next page. Tab type 101 shows
 * an empty layout instead of the list while the user token is not logged in.
 */
package com.raltania.mofang.controller.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ad.loader.NativeAdLoader;
import c.m.a.n.env.EnvFlags;
import app.main.core.common.AppSettings;
import app.analytics.event.EventTracker;
import app.ui.feed.DrawAdViewHolder;
import app.ui.feed.TTDrawAdViewHolder;
import app.ui.feed.VideoViewHolder;
import core.app.main.feed.item.FeedItem;
import core.app.main.feed.item.KsDrawAdItem;
import core.app.main.feed.item.TTDrawAdItem;
import core.app.main.feed.item.VideoFeedItem;
import app.remote.api.VideoApi;
import app.util.SampleDataFactory;
import app.util.ValueHolder;
import lib.base.core.util.LogUtil;
import core.base.common.util.CollectionUtil;
import app.util.NetworkUtils;
import app.player.video.core.manager.PlayerManager;

import com.android.base.application.BaseApp;
import com.android.base.controller.BaseFragment;
import com.android.base.helper.Pref;
import com.android.base.view.RecyclerView;
import com.meltezo.adsdkgroup.model.CAdDataKsDraw;
import com.meltezo.adsdkgroup.model.CAdDataTTDraw;
import com.meltezo.adsdkgroup.model.CAdDataTTDrawTemplate;
import lib.base.core.util.AdViewUtils;
import com.meltezo.player.minivideo.MiniVideoView;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.model.VideoItem;
import com.raltania.mofang.view.ViewPagerLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 101 selects the login-gated feed: it gets no ads, shows the empty layout when logged out and
     * passes true to getVideos. 100 makes loadVideos read its cursor ids from Pref.
     */
    public int tabType;

    public RecyclerView.ItemAdapter adapter;

    /**
     * Set true in initView; playCurrentVideo does nothing while it is true.
     */
    public boolean loading;

    public ViewPagerLayoutManager layoutManager;

    public RecyclerView recyclerView;

    /**
     * The same list is handed to the adapter, so every in-place change here must be followed by a
     * notify call on the adapter.
     */
    public List<VideoFeedItem> items = new ArrayList<>();

    /**
     * Index of the last ad slot already scheduled. insertAds scans only after it, so slots are not
     * requested twice; a refresh resets it to 0.
     */
    public int adInsertPosition;

    public ValueHolder<VideoFragment> lifecycleHolder = new ValueHolder<>();

    /**
     * Index of the page being played; getCurrentItem and switchToPosition read it.
     */
    public int currentPosition = 1;

    /**
     * Only 0 lets onVisible and onResume resume the player; it is set from outside through
     * setVisibleState.
     */
    public int visibleState = 0;

    /**
     * Start of the current stay period in milliseconds, which reportWatchTime subtracts from the
     * current time.
     */
    public long startTime;

    public HomeVideo homeVideo;

    public Button followButton;

    /**
     * True while a getVideos call is in flight, so loadVideos drops repeat calls;
     * VideoListCallback clears it on success and on error.
     */
    public boolean requesting;

    /**
     * Example: adSpaceCount 5, adInsertPosition 0, 12 items. i runs from 1 to 11 and (i+1)%5==0
     * holds at 4 and 9, so loads are requested for slots 4 and 9 and adInsertPosition becomes 9.
     */
    public final void insertAds() {
        if (tabType == 101) {
            return;
        }
        List<Integer> adPositions = new ArrayList<>();
        // With fewer items than adSpaceCount there is no slot yet, so nothing is scheduled.
        if (items.size() < AppSettings.getInstance().adSpaceCount) {
            return;
        }

        for (int i = adInsertPosition + 1; i < items.size(); i++) {
            if ((i + 1) % AppSettings.getInstance().adSpaceCount == 0) {
                adPositions.add(i);
            }
        }
        if (adPositions.isEmpty()) {
            return;
        }

        // Loads are requested from the highest slot down. If callbacks arrive in that order, an
        // insert never shifts a lower slot that is still waiting.
        for (int i = adPositions.size() - 1; i >= 0; i--) {
            // 广告插入的位置
            int insertPosition = adPositions.get(i);

            // The loader gets the index within adPositions, not the item index, and a size of full
            // screen width by screen height minus 30, both in dp.
            NativeAdLoader nativeAdLoader = NativeAdLoader.create(this, "", i,
                    null, EnvFlags.drawAdCode,
                    AdViewUtils.pxToDp(BaseApp.getInstance().getResources(), AdViewUtils.getScreenWidth()),
                    // 高度预留 30dp
                    AdViewUtils.pxToDp(BaseApp.getInstance().getResources(), AdViewUtils.getScreenHeight()) - 30);

            nativeAdLoader.setAdLoadCallback(data -> {
                // items.add(index) throws for an index greater than the size; an index equal to
                // the size still appends.
                if (insertPosition > items.size()) {
                    return; // the feed was loaded again, shorter, meanwhile
                }
                if (data instanceof CAdDataTTDraw) { // 头条广告
                    // Each ad item wraps a sample video built from insertPosition and then binds
                    // the SDK ad data.
                    TTDrawAdItem adItem = new TTDrawAdItem(SampleDataFactory.createSampleVideo(insertPosition), this);
                    adItem.bindAd((CAdDataTTDraw) data);
                    items.add(insertPosition, adItem);
                } else if (data instanceof CAdDataTTDrawTemplate) { // 头条模板广告
                    TTDrawAdItem adItem = new TTDrawAdItem(SampleDataFactory.createSampleVideo(insertPosition), this);
                    adItem.bindAd((CAdDataTTDrawTemplate) data);
                    items.add(insertPosition, adItem);
                } else if (data instanceof CAdDataKsDraw) { // 快手广告
                    KsDrawAdItem adItem = new KsDrawAdItem(SampleDataFactory.createSampleVideo(insertPosition), this);
                    adItem.bindAd((CAdDataKsDraw) data);
                    items.add(insertPosition, adItem);
                } else {
                    // Any other ad data type is dropped, and the adapter is not notified.
                    return;
                }

                adapter.notifyItemInserted(insertPosition);
            });
            nativeAdLoader.setErrorCallback(error -> LogUtil.log(""));
            nativeAdLoader.load();
        }
        // Later calls, after a page is appended, resume scanning after this slot.
        adInsertPosition = adPositions.get(adPositions.size() - 1);
        adPositions.clear();
    }

    /**
     * Returns the data of the item at currentPosition, or null when the list is empty, the index
     * is past the end or the element is null.
     */
    public final VideoItem getCurrentItem() {
        FeedItem feedItem = null;
        if (CollectionUtil.isNotEmpty(items) && currentPosition < CollectionUtil.size(items)) {
            feedItem = items.get(currentPosition);
        }
        if (feedItem instanceof VideoFeedItem) {
            return (VideoItem) feedItem.getData();
        } else {
            return null;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.video_fragment;
    }

    /**
     * 滚动到指定位置
     *
     * @param position
     */
    public void scrollToPosition(final int position) {
        // A target at or above the first visible page, or below the last one, is jumped to. A
        // target already on screen is scrolled by its child's top offset, so it lines up at the
        // top. Any failure is printed and ignored.
        try {
            final int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            final int lastItemPosition = layoutManager.findLastVisibleItemPosition();

            if (position <= firstItemPosition) {
                recyclerView.scrollToPosition(position);

            } else if (position <= lastItemPosition) {
                int top = recyclerView.getChildAt(position - firstItemPosition).getTop();
                recyclerView.scrollBy(0, top);

            } else {
                recyclerView.scrollToPosition(position);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void setVisibleState(int visibleState) {
        this.visibleState = visibleState;
    }

    /**
     * Every holder receives lifecycleHolder, which initView fills with this fragment before the
     * adapter is built.
     */
    public final void initAdapter() {

        // 根据 items 类型，动态创建 holder
        adapter = new RecyclerView.ItemAdapter(items, (parent, viewType)
                -> new VideoViewHolder(lifecycleHolder, parent, R.layout.layout_video_item)) {

            @Override
            public int getItemViewType(int position) {
                // The view type comes from each FeedItem and is then mapped to a holder in
                // onCreateViewHolder.
                return ((FeedItem) getDataList().get(position)).getViewType();
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull RecyclerView.BaseHolder holder) {
                // Ad holders stop their animators once scrolled off screen.
                if (holder instanceof TTDrawAdViewHolder) {
                    ((TTDrawAdViewHolder) holder).stopAnimators();
                } else if (holder instanceof DrawAdViewHolder) {
                    ((DrawAdViewHolder) holder).stopAnimators();
                }
                super.onViewDetachedFromWindow(holder);
            }

            @NonNull
            @Override
            public RecyclerView.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // 根据 items 类型，动态创建 holder
                switch (viewType) {
                    // Type 101 gets a video holder, 104 a DrawAdViewHolder and 103 a
                    // TTDrawAdViewHolder. Other types go to the base adapter.
                    case 101:
                        return createHolder(((itemParent, itemType) -> new VideoViewHolder(lifecycleHolder, itemParent, R.layout.layout_video_item)),
                                parent, viewType);
                    case 104:
                        return createHolder(((itemParent, itemType) ->
                                new DrawAdViewHolder(lifecycleHolder, itemParent, R.layout.layout_drawad_item)), parent, viewType);
                    case 103:
                        return createHolder(((itemParent, itemType) ->
                                new TTDrawAdViewHolder(lifecycleHolder, itemParent, R.layout.layout_ttdrawad_item)), parent, viewType);
                }
                return super.onCreateViewHolder(parent, viewType);
            }
        };

        recyclerView.setAdapter(adapter);
    }

    public void playCurrentVideo() {
        if (loading) {
            return;
        }
        boolean load = loading;
        loading = false;
        if (load){
            currentPosition=0;
        }
        try {
            // A missing view or a missing item throws inside the try, and the exception is printed
            // rather than passed on.
            if (currentPosition <= items.size()) {

                View view = layoutManager.findViewByPosition(currentPosition);

                MiniVideoView video = view.findViewById(R.id.videoView);
                VideoItem item = getCurrentItem();
                if (item != null && video != null) {
                    // Posts the uploader id as an "upaderid#" tag so EventBus subscribers learn
                    // whose video is playing.
                    EventBus.getDefault().post("upaderid#" + item.uploaderId);
                    video.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        loading = true;
        startTime = System.currentTimeMillis();
        // Registered here and unregistered in onDetach.
        EventBus.getDefault().register(this);
        lifecycleHolder.setValue(this);
        recyclerView = findView(R.id.recycler_view);
        // Keeps three off-screen holders cached.
        recyclerView.setItemViewCacheSize(3);
        followButton = findView(R.id.button_follow);
        followButton.setOnClickListener(this);
        layoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {

            @Override
            public void onInit() {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                VideoFeedItem item;
                item = items.get(position);
                if (item != null) {
                    switchToPosition(position, view);
                    // Records an exposure for every selected page, ads included.
                    EventTracker.trackNewsExposure(tabType == 101 ? "" : "", item.getId(), "");
                }

                // Only non-ad pages update the uploader tag and the HomeVideo header.
                if (!(item instanceof TTDrawAdItem) && !(item instanceof KsDrawAdItem) && item != null) {
                    EventBus.getDefault().post("upaderid#" + item.getUploaderId());
                    homeVideo.updateCurrentVideo(item.getData());
                }

                // Selecting the last item loads the next page, with isFresh false, so the results
                // are appended.
                if (position == CollectionUtil.size(items) - 1 || items == null || items.isEmpty()) {
                    loadVideos(tabType, false);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                // Reports watch time before pausing. The outgoing page's holder still holds its
                // playProgress at this point.
                reportWatchTime(position);
                pauseVideo(view);
                PlayerManager.getInstance().pause();
            }
        });

        initAdapter();
        if (tabType == 101) {
            // Logged out on tab 101: the list is hidden and no load is made. A later "loginback"
            // message shows the list and loads it.
            if (!NetworkUtils.isLoggedIn(App.getCurrentUser().getToken())) {
                recyclerView.setVisibility(View.GONE);
                findView(R.id.empty_layout).setVisibility(View.VISIBLE);
                return;
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                findView(R.id.empty_layout).setVisibility(View.GONE);
            }
        }
        loadVideos(tabType, true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Restarts the stay timer, so time spent hidden is not reported.
        startTime = System.currentTimeMillis();
        if (tabType == 101) {
            if (NetworkUtils.isLoggedIn(App.getCurrentUser().getToken())) {
                recyclerView.setVisibility(View.VISIBLE);
                findView(R.id.empty_layout).setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                findView(R.id.empty_layout).setVisibility(View.VISIBLE);
            }
        }
        if (visibleState == 0) {
            PlayerManager.getInstance().resume();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_follow:
                // The follow button on the empty layout opens the login screen.
                open(Login.newInstance(1));
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        PlayerManager.getInstance().pause();
    }

    public final void pauseVideo(View view) {
        // A null view, or a view without a videoView, is ignored.
        if (view == null) {
            return;
        }
        MiniVideoView video = view.findViewById(R.id.videoView);
        if (video != null) {
            video.pause();
        }
    }

    public final void reportWatchTime(int position) {
        android.support.v7.widget.RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        // Only video holders are reported. Example: playProgress 37 becomes 0.37 and is sent as
        // 37.0, with stay time equal to now minus startTime.
        if (viewHolder instanceof VideoViewHolder) {
            float progress = ((VideoViewHolder) viewHolder).playProgress / 100f;
            EventTracker.trackPageStay(tabType == 101 ? "" : "", System.currentTimeMillis()-startTime, progress * 100, String.valueOf(items.get(position).getId()));
        }
        // Reset even when nothing was reported, so time spent on an ad page is not added to the
        // next video.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    public final void switchToPosition(int position, View view) {
        // Acts only when the page changes. A null view returns before currentPosition is updated.
        if (currentPosition != position && currentPosition < items.size()) {
            if (view == null) {
                return;
            }
            currentPosition = position;
            MiniVideoView video = view.findViewById(R.id.videoView);
            VideoItem item = getCurrentItem();
            if (item != null && video != null) {
                video.start();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        if (tabType == 101) {
            if (NetworkUtils.isLoggedIn(App.getCurrentUser().getToken())) {
                recyclerView.setVisibility(View.VISIBLE);
                findView(R.id.empty_layout).setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                findView(R.id.empty_layout).setVisibility(View.VISIBLE);
            }
        }

        // Resumes only while HomeVideo is the navigator's current fragment and visibleState is 0.
        if (getNavigator().getCurrentFragment() instanceof HomeVideo &&
                visibleState == 0) {
            PlayerManager.getInstance().resume();
        }
    }

    public final void updateEmptyView() {
        if (tabType == 101) {
            // An empty list on tab 101 shows the no-followed-creators message with the follow
            // button hidden.
            if (items.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                findView(R.id.empty_layout).setVisibility(View.VISIBLE);
                findView(R.id.button_follow).setVisibility(View.GONE);
                ((ImageView)findView(R.id.empty_img)).setImageResource(R.drawable.empty_ic_follow);
                ((TextView)findView(R.id.empty_text_3)).setText("暂无关注人动态");
                ((TextView)findView(R.id.empty_text_4)).setText("快去寻找更多视频博主吧");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                findView(R.id.empty_layout).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds the paging cursor, marks a request in flight and asks for 10 videos.
     * VideoListCallback then merges the reply.
     */
    public final void loadVideos(int type, boolean isFresh) {
        if (requesting) {
            return;
        }

        int lastId = 0;
        int firstId = 0;

        // 类型 100 时读取上次保存的首尾视频 id
        if (type == 100) {
            // Type 100 reads the first and last ids that VideoListCallback stored from the
            // previous reply.
            lastId = Pref.get("lastvideoid", 0);
            firstId = Pref.get("firstvideoid", 0);

        } else {
            if (items != null && !items.isEmpty()) {
                // firstId is sent only on a refresh; appending sends 0.
                firstId = isFresh ? items.get(0).getId() : 0;

                try {
                    // A trailing TTDrawAdItem is skipped, and the id comes from the item before
                    // it. With a single such item the index is -1, and the caught exception leaves
                    // lastId at 0.
                    if (items.get(items.size() - 1) instanceof TTDrawAdItem) {
                        lastId = items.get(items.size() - 2).getId();
                    } else {
                        lastId = items.get(items.size() - 1).getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Set before subscribing, so a page selection during the request does not start a second
        // one.
        requesting = true;

        VideoApi.getInstance().getVideos(firstId, lastId, 10, type == 101).subscribe(new VideoListCallback(this, disposableGroup, type, isFresh));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String tag) {
        // Delivered on the main thread, which is required because both cases touch views or the
        // activity.
        switch (tag) {
            case "loginback":
                if (tabType == 101) {
                    if (NetworkUtils.isLoggedIn(App.getCurrentUser().getToken())) {
                        recyclerView.setVisibility(View.VISIBLE);
                        findView(R.id.empty_layout).setVisibility(View.GONE);
                        loadVideos(tabType, true);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        findView(R.id.empty_layout).setVisibility(View.VISIBLE);
                    }
                }
                break;

            case "finishActivity":
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    /**
     * Fields are assigned directly before initArguments and initLifecycle run; initView later
     * depends on tabType and homeVideo.
     */
    public static VideoFragment newInstance(int tabType, HomeVideo homeVideo) {
        VideoFragment fragment = new VideoFragment();
        fragment.tabType = tabType;
        fragment.homeVideo = homeVideo;
        fragment.initArguments();
        fragment.initLifecycle();
        return fragment;
    }


}
