/*
 * Shows one uploader's profile as a two-column grid, with a full-width header row for the user's
 * details and follow button and one cell per video after it. loadUser clears the lists, fetches
 * the profile, puts the header at index 0 and then calls loadVideos. loadVideos fetches pages of
 * ten videos and appends each page twice: the raw models to videos and their mapped feed rows to
 * items. items backs the adapter and the span lookup. videos and page go to PlayFragment when a
 * cell is tapped. The follow button calls the follow or unfollow API and changes its label only
 * after the call succeeds.
 */
package com.raltania.mofang.controller.user;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.main.app.transform.RoundedTransform;
import app.remote.api.UserApi;
import app.remote.api.VideoApi;
import lib.app.core.remote.callback.ApiCallback;
import core.app.main.feed.item.FeedItem;
import core.app.main.feed.item.UploaderItem;
import core.app.main.feed.item.VideoFeedItem;
import app.util.ImageLoader;
import core.app.main.helper.VideoItemMapper;
import c.m.a.o.ui.AlternatingSpacingDecoration;

import base.callback.NavigationCallback;
import lib.base.core.net.error.ApiError;
import lib.base.core.util.LogUtil;

import com.bumptech.glide.request.RequestOptions;
import app.player.video.core.manager.PlayerManager;

import com.android.base.application.BaseApp;
import com.android.base.controller.BaseFragment;
import com.android.base.net.BaseResponse;
import com.android.base.view.CHGridLayoutManager;
import com.android.base.view.RecyclerView;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.video.PlayFragment;
import com.raltania.mofang.model.UpUser;
import com.raltania.mofang.model.VideoItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UpperProfile extends BaseFragment {

    /**
     * Raw video models in load order, one per video row in items; the whole list is handed to
     * PlayFragment so playback can move between them.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public RecyclerView recyclerView;
    public AlternatingSpacingDecoration itemDecoration;
    public RecyclerView.ItemAdapter adapter;
    /**
     * Backing list of the adapter: the UploaderItem header first when the profile load succeeded,
     * then the mapped video rows; the span lookup and both holders index into it directly.
     */
    public List<FeedItem> items = new ArrayList<>();
    /**
     * Incremented once per non-empty video response and passed to PlayFragment with the tapped
     * video.
     */
    public int page;

    public static UpperProfile newInstance() {
        UpperProfile upperProfile = new UpperProfile();
        upperProfile.prepare();
        return upperProfile;
    }

    @Override
    public int layoutId() {
        return R.layout.upper_profile;
    }

    @Override
    public void initView() {
        // recyclerView must be assigned before initList runs, since initList adds the decoration,
        // layout manager and adapter to it.
        recyclerView = findView(R.id.list);
        initList();
    }

    @Override
    public void initData() {
        super.initData();
    }

    public final void initList() {

        itemDecoration = new AlternatingSpacingDecoration(1, true);
        recyclerView.addItemDecoration(itemDecoration);
        // Two columns per row, so a span of 1 is half the width and the header's span of 2 is the
        // full width.
        GridLayoutManager gridLayoutManager = new CHGridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The uploader header spans both columns.
                return items.get(position) instanceof UploaderItem ? 2 : 1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        // The factory passed here builds video holders; the overridden onCreateViewHolder below
        // picks the holder by view type instead, and any type other than the two in ViewType goes
        // to the superclass.
        adapter = new RecyclerView.ItemAdapter(items, new RecyclerView.HolderFactory() {
            @Override
            public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {
                return new VideoViewHolder(parent, R.layout.video_layout);
            }
        }) {
            @Override
            public void onViewAttachedToWindow(@NonNull RecyclerView.BaseHolder holder) {
                super.onViewAttachedToWindow(holder);
            }

            @Override
            public int getItemViewType(int position) {

                // getType must return one of the ViewType constants for a row to get a matching
                // holder.
                return ((FeedItem) getItems().get(position)).getType();
            }

            @Override
            public RecyclerView.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case ViewType.TYPE_VIDEO_ITEM:
                        return createHolder(new RecyclerView.HolderFactory() {
                            @Override
                            public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {

                                return new VideoViewHolder(parent, R.layout.video_layout);
                            }
                        }, parent, viewType);

                    case ViewType.TYPE_USER_ITEM:
                        return createHolder(new RecyclerView.HolderFactory() {
                            @Override
                            public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {

                                return new UserViewHolder(parent, R.layout.upper_layout);
                            }
                        }, parent, viewType);
                }
                return super.onCreateViewHolder(parent, viewType);
            }
        };
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh only writes a log line; it does not reload the profile or the videos.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                LogUtil.log("refresh");
            }
        }).setLoadMoreCallback(new NavigationCallback() {

            // With ten videos requested per page, a first page of exactly 10 passes the size
            // check; a first page of 7 never triggers a load-more from scrolling.
            @Override
            public void back() {
                // Loads more only after more than 9 videos are in the list, using the first
                // video's uploaderId as the user, after the last video in the list.
                if (videos != null && !videos.isEmpty() && videos.size() > 9) {
                    loadVideos(true, videos.get(0).uploaderId);
                }
            }
        });
    }

    /**
     * Cell for one video: the cover image, the title and the like count, with a tap opening
     * playback.
     */
    public class VideoViewHolder extends RecyclerView.BaseHolder {
        public ImageView cover;
        public TextView titleView;
        public TextView likeCountView;
        public RelativeLayout itemLayout;

        public VideoViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void initViews() {
            cover = findView(R.id.cover);
            titleView = findView(R.id.title);
            likeCountView = findView(R.id.like_count);
            itemLayout = findView(R.id.item_layout);
        }

        public void bindVideo(final VideoFeedItem item) {

            ImageLoader.loadImage(UpperProfile.this, item.getCoverUrl()).into(cover);
            String likeCount = "";
            // Counts above 10000 are shown in units of ten thousand with one decimal and a W
            // suffix: 25300 gives 25300 / 10000.0 = 2.53, formatted as "2.5W赞". Exactly 10000
            // stays "10000赞". Locale.CHINA makes the decimal separator a dot.
            if (item.getLikeCount() > 10000) {
                likeCount += String.format(Locale.CHINA, "%.1fW赞", item.getLikeCount() / 10000.0d);
            } else {
                likeCount += item.getLikeCount() + "赞";
            }
            likeCountView.setText(likeCount);
            // The selected state carries the liked flag, so the view's styling can reflect it.
            likeCountView.setSelected(item.isLiked());
            titleView.setText(item.getTitle());
        }

        @Override
        public void bind(final int position) {
            // Rows that are not VideoFeedItem skip the text and image binding but still get the
            // click listener below.
            FeedItem viewModel = (FeedItem) getItem(position);
            if (viewModel instanceof VideoFeedItem) {
                bindVideo((VideoFeedItem) viewModel);
            }

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The position captured at bind time is shifted down past the header row, when
                    // there is one, so it indexes into videos rather than items.
                    UpperProfile.this.open(PlayFragment.newInstance(1001, page, position - (items.size() - videos.size()), videos, viewModel.getItemId()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Header row bound from an UploaderItem: the avatar, the nickname, optional profile fields,
     * three counters and the follow button.
     */
    public class UserViewHolder extends RecyclerView.BaseHolder {
        public ImageView avatar;
        public TextView nicknameView;
        public TextView followButton;
        public TextView ageView;
        public TextView provinceView;
        public TextView constellationView;
        public TextView signView;
        public TextView fansView;
        public TextView attentionView;
        public TextView videoCountView;
        public ImageView backButton;

        public UserViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void initViews() {
            avatar = findView(R.id.upper_avatar);
            nicknameView = findView(R.id.upper_nick_name);
            followButton = findView(R.id.follow_btn);
            ageView = findView(R.id.upper_age);
            provinceView = findView(R.id.upper_pro);
            constellationView = findView(R.id.upper_con);
            signView = findView(R.id.upper_sign);
            attentionView = findView(R.id.attention_num);
            videoCountView = findView(R.id.video_num);
            fansView = findView(R.id.like_num);
            backButton = findView(R.id.upper_back);
            // The back tap only posts the string "upperback" on the default EventBus; whatever
            // subscribes to that event handles the navigation.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventBus.getDefault().post("upperback");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public void bind(int position) {
            // The cast holds because onCreateViewHolder creates this holder only for
            // TYPE_USER_ITEM rows.
            final UploaderItem item = (UploaderItem) getItem(position);
            // The avatar is loaded with a RoundedTransform of 82, and lock() freezes the request
            // options so they cannot be changed later.
            ImageLoader.load(UpperProfile.this, item.getAvatarUrl())
                    .apply(new RequestOptions()
                            .transform(new RoundedTransform(82))
                            .lock()).into(avatar);
            nicknameView.setText(item.getNickname());
            followButton.setSelected(item.isFollowed());
            // The selected state set here is what FollowClickListener later reads to choose
            // between follow and unfollow.
            followButton.setText(item.isFollowed() ? "已关注" : "关注");

            // An age of 0 hides the view. sex values 0 and 1 get the male_sex icon and any other
            // value gets female_sex. setCompoundDrawables draws using the drawable's own bounds,
            // so setBounds must come first or the icon has zero size.
            if (((UpUser) item.getUser()).age != 0) {
                ageView.setVisibility(View.VISIBLE);
                if (((UpUser) item.getUser()).sex == 0) {
                    ageView.setText(((UpUser) item.getUser()).age + "岁");
                    Drawable sexIcon = BaseApp.instance().getDrawable(R.drawable.male_sex);
                    sexIcon.setBounds(0, 0, sexIcon.getMinimumWidth(), sexIcon.getMinimumHeight());
                    ageView.setCompoundDrawables(sexIcon, null, null, null);
                } else if (((UpUser) item.getUser()).sex == 1) {
                    ageView.setText(((UpUser) item.getUser()).age + "岁");
                    Drawable sexIcon = BaseApp.instance().getDrawable(R.drawable.male_sex);
                    sexIcon.setBounds(0, 0, sexIcon.getMinimumWidth(), sexIcon.getMinimumHeight());
                    ageView.setCompoundDrawables(sexIcon, null, null, null);
                } else {
                    ageView.setText(((UpUser) item.getUser()).age + "岁");
                    Drawable sexIcon = BaseApp.instance().getDrawable(R.drawable.female_sex);
                    sexIcon.setBounds(0, 0, sexIcon.getMinimumWidth(), sexIcon.getMinimumHeight());
                    ageView.setCompoundDrawables(sexIcon, null, null, null);
                }
            } else {
                ageView.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty is true for null as well as "", so a missing province,
            // constellation or sign hides its view instead of showing a blank.
            if (!TextUtils.isEmpty(((UpUser) item.getUser()).province)) {
                provinceView.setVisibility(View.VISIBLE);
                provinceView.setText(((UpUser) item.getUser()).province);
            } else {
                provinceView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(((UpUser) item.getUser()).constellation)) {
                constellationView.setVisibility(View.VISIBLE);
                constellationView.setText(((UpUser) item.getUser()).constellation);
            } else {
                constellationView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(((UpUser) item.getUser()).sign)) {
                signView.setVisibility(View.VISIBLE);
                signView.setText(((UpUser) item.getUser()).sign);
            } else {
                signView.setVisibility(View.GONE);
            }

            String fansCount = "";
            // Same ten-thousand rule as the like count, without the suffix character: 123456
            // becomes 12.3456, shown as "12.3W", and 9999 stays "9999".
            if (((UpUser) item.getUser()).fansNum > 10000) {
                fansCount += String.format(Locale.CHINA, "%.1fW", ((UpUser) item.getUser()).fansNum / 10000.0d);
            } else {
                fansCount += ((UpUser) item.getUser()).fansNum;
            }

            String videoCount = "";
            if (item.getVideoCount() > 10000) {
                videoCount += String.format(Locale.CHINA, "%.1fW", item.getVideoCount() / 10000.0d);
            } else {
                videoCount += item.getVideoCount();
            }

            String attentionNum = "";
            if (((UpUser) item.getUser()).attentionNum > 10000) {
                attentionNum += String.format(Locale.CHINA, "%.1fW", ((UpUser) item.getUser()).attentionNum / 10000.0d);
            } else {
                attentionNum += ((UpUser) item.getUser()).attentionNum;
            }
            videoCountView.setText(videoCount);
            fansView.setText(fansCount);
            attentionView.setText(attentionNum);
            // A new listener is made on every bind, so it always holds this holder and the item
            // now bound to it.
            followButton.setOnClickListener(new FollowClickListener(this, item));
        }

        /**
         * Sends the follow or unfollow call for the bound uploader and updates both the item and
         * the button when the call succeeds.
         */
        private class FollowClickListener implements View.OnClickListener {

            private final UserViewHolder holder;
            private final UploaderItem item;

            FollowClickListener(UserViewHolder holder, UploaderItem item) {
                this.holder = holder;
                this.item = item;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no token, the tap opens the login screen and returns without making any API
                // call.
                if (TextUtils.isEmpty(App.getCurrentUser().getToken())) {
                    UpperProfile.this.open(Login.newInstance(1));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The button's selected state changes only in the success callbacks, so until a
                // response arrives each tap sends the same request again.
                if (holder.followButton.isSelected()) {
                    VideoApi.getInstance()
                            .unfollow(item.getId())
                            .subscribe(new UnfollowCallback(this, UpperProfile.this.disposables));
                } else {
                    VideoApi.getInstance()
                            .follow(item.getId())
                            .subscribe(new FollowCallback(this, UpperProfile.this.disposables));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            /**
             * Only onSuccess is overridden, so a failed unfollow leaves the item and the button as
             * they were.
             */
            private class UnfollowCallback extends ApiCallback<BaseResponse> {

                private final FollowClickListener listener;

                UnfollowCallback(FollowClickListener listener, CompositeDisposable disposable) {
                    super(disposable);
                    this.listener = listener;
                }

                @Override
                public void onSuccess(BaseResponse entry) {
                    listener.item.setFollowed(false);
                    listener.holder.followButton.setSelected(false);
                    listener.holder.followButton.setText("关注");
                }
            }

            /**
             * Mirror of UnfollowCallback: on success it marks the item followed and shows the
             * followed label and selected state.
             */
            private class FollowCallback extends ApiCallback<BaseResponse> {

                private final FollowClickListener listener;

                FollowCallback(FollowClickListener listener, CompositeDisposable subscription) {
                    super(subscription);
                    this.listener = listener;
                }

                @Override
                public void onSuccess(BaseResponse entry) {
                    listener.item.setFollowed(true);
                    listener.holder.followButton.setSelected(true);
                    listener.holder.followButton.setText("已关注");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pauses the shared PlayerManager whenever the profile comes back into view, for example
        // on returning from PlayFragment.
        PlayerManager.getInstance().pause();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }


    /**
     * Clears both lists and notifies the adapter before the request, so the old profile's rows are
     * gone at once and the new header lands at index 0, the row loadVideos refreshes with
     * notifyItemChanged(0).
     */
    public void loadUser(final long userId) {
        items.clear();
        videos.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        UserApi.getInstance()
                .getUploaderMain(userId)
                .subscribe(new ApiCallback<UpUser>(disposables) {
                    @Override
                    public void onSuccess(UpUser response) {
                        try {
                            items.add(new UploaderItem(UpperProfile.this, response));
                            adapter.notifyDataSetChanged();
                            // Videos are requested only after the header is added; with items
                            // holding just the header, loadVideos still starts from cursor 0.
                            loadVideos(true, userId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        try {
                            // If the profile fails, videos still load with no header; items and
                            // videos then have equal sizes, so the click offset is 0.
                            loadVideos(true, userId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * With isFast set and at least one video row after the header, the cursor comes from the last
     * item, so the videos after it come. Otherwise it is 0. At most 10 videos are requested per call.
     */
    public final void loadVideos(boolean isFast, long userId) {

        // First call: items holds only the header (size 1), so the cursor stays 0. After a page of
        // 10 videos, items has 11 rows and the cursor comes from items[10]. A false isFast always
        // starts from 0.
        long cursor = 0;
        if (items != null && !items.isEmpty() && items.size() > 1 && isFast) {
            cursor = items.get(items.size() - 1).getCursor();
        }
        UserApi.getInstance()
                .getUploaderVideos(userId, cursor, 10)
                .subscribe(new ApiCallback<List<VideoItem>>(disposables) {
                    @Override
                    public void onSuccess(List<VideoItem> response) {

                        try {

                            // An empty page returns before page++ and before any adapter
                            // notification, so page counts only pages that held videos.
                            if (response.isEmpty())
                                return;
                            page++;
                            videos.addAll(response);
                            // startPosition is taken before addAll, so the range covers exactly
                            // the new rows: 11 rows plus 10 mapped ones gives
                            // notifyItemRangeInserted(11, 10), whatever number of rows the mapper
                            // returns.
                            int startPosition = UpperProfile.this.items.size();
                            UpperProfile.this.items.addAll(VideoItemMapper.map(response, UpperProfile.this));

                            if (adapter != null)
                                adapter.notifyItemRangeInserted(startPosition,
                                        items.size() - startPosition);
                            if (adapter != null)
                                adapter.notifyItemChanged(0); // the header counts the videos

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * These values must match what FeedItem.getType returns; any other type falls through to the
     * superclass's onCreateViewHolder.
     */
    private static class ViewType {

        static final int TYPE_USER_ITEM = 102;
        static final int TYPE_VIDEO_ITEM = 101;

    }
}
