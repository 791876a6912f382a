/*
 * Binds a full-screen video feed row: cover, like and comment counts, uploader name, description,
 * follow icon and a mini video player. Taps on like, comment, follow and cover go to onItemClick.
 * When the host fragment is a VideoFragment, it reports AppClick events, and it calls the video
 * API for like, unlike and follow. The item and views are updated only when a response arrives,
 * with each request tied to the fragment's disposables. Player callbacks update playProgress and
 * completed, which stay on the holder across binds because bindVideo does not reset them.
 */
package app.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lib.base.core.ui.ActivityUtil;
import app.navigation.Page;
import lib.base.core.net.error.ApiError;
import lib.base.core.util.AdViewUtils;
import lib.base.core.util.LogUtil;
import lib.base.core.util.ToastUtils;
import app.util.ImageLoader;
import app.analytics.event.EventTracker;
import core.app.main.feed.item.FeedItem;
import core.app.main.feed.item.VideoFeedItem;
import app.util.ValueHolder;
import lib.main.app.transform.RoundedTransform;
import app.remote.api.VideoApi;
import lib.app.core.remote.callback.ApiCallback;
import app.player.video.core.listener.OnProgressChangeListener;
import app.player.video.core.listener.PlayerStateListener;
import app.player.video.core.manager.PlayerManager;

import com.android.base.controller.BaseFragment;
import com.android.base.net.BaseResponse;
import com.android.base.view.RecyclerView;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.player.minivideo.MiniVideoView;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.comment.Comments;
import com.raltania.mofang.controller.home.VideoFragment;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.model.VideoItem;
import com.sackcentury.shinebuttonlib.ShineButton;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * 视频条目
 */
public class VideoViewHolder extends RecyclerView.BaseHolder {
    public MiniVideoView videoView;
    public ShineButton likeButton;
    public TextView commentCountText;
    public TextView titleText;
    public ImageView coverImage;
    public TextView descText;
    public ImageView followIcon;
    public TextView likeCountText;

    /**
     * Supplies the host fragment, which initView, the click handlers, the API callbacks and image
     * loading all read.
     */
    public ValueHolder<? extends BaseFragment> fragmentHolder;
    /**
     * Set when the player reports state 5 inside a VideoFragment. This class never resets it, so a
     * recycled holder keeps the value.
     */
    public boolean completed;
    /**
     * Holds the latest percent only while it is below 100, so once it reaches 100 it stays there.
     */
    public int playProgress;

    public VideoViewHolder(ValueHolder<? extends BaseFragment> fragmentHolder, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public void initView() {
        videoView = findView(R.id.videoView);
        likeButton = findView(R.id.likeButton);
        // The fragment must already have an activity when initView runs, since the like button is
        // initialised with it.
        likeButton.init(fragmentHolder.getValue().getActivity());
        commentCountText = findView(R.id.commentText);
        titleText = findView(R.id.titleText);
        coverImage = findView(R.id.coverImage);
        descText = findView(R.id.descText);
        followIcon = findView(R.id.followImg);
        likeCountText = findView(R.id.likeText);
        // Only these four views get the holder as click listener, and their ids are the cases
        // onItemClick handles.
        likeButton.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        followIcon.setOnClickListener(this);
        coverImage.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        FeedItem item = (FeedItem) getItem(position);
        // Rows of any other FeedItem kind leave the views showing whatever they held before.
        if (item instanceof VideoFeedItem) {
            bindVideo((VideoFeedItem) item);
        }
    }

    @Override
    public void onItemClick(int position, int id, View v) {
        FeedItem item = (FeedItem) getItem(position);
        switch (v.getId()) {
            case R.id.likeButton:
                // The button stays disabled until a request callback enables it again, so repeated
                // taps do not send parallel requests.
                likeButton.setEnabled(false);
                // The button's checked state at click time picks the request: unchecked sends
                // unlike and checked sends like. Only the like path is reported.
                if (!likeButton.isChecked()) {
                    toggleLike(false, item);
                } else {
                    if (fragmentHolder.getValue() instanceof VideoFragment) {
                        EventTracker.trackClickWithUpper("", "", item.getVideoId(), null);
                    }
                    toggleLike(true, item);
                }
                break;
            case R.id.commentText:
                if (fragmentHolder.getValue() instanceof VideoFragment) {
                    EventTracker.trackClickWithUpper("", "", item.getVideoId(), null);
                }
                // The cast requires the item's data to be a VideoItem. When the comments page
                // returns a result, playback is stopped.
                fragmentHolder.getValue().open(Comments.newInstance((VideoItem) item.getData(), false)
                        .setPageListener(new Page.PageListener() {
                            @Override
                            public void onResult(Page.PageArgs args) {
                                PlayerManager.getInstance().stop();
                            }
                        }));
                break;
            case R.id.followImg:
                // An empty wx code opens the login page instead, and returns without reporting or
                // following. Playback is stopped when that page returns a result.
                if (TextUtils.isEmpty(App.getCurrentUser().getWxCode())) {
                    //未授权时跳转登录页
                    Page loginPage = fragmentHolder.getValue().open(Login.newInstance(1));
                    loginPage.setPageListener(new Page.PageListener() {
                        @Override
                        public void onResult(Page.PageArgs args) {
                            PlayerManager.getInstance().stop();
                        }
                    });
                    return;
                }
                if (fragmentHolder.getValue() instanceof VideoFragment) {
                    // Unlike the like and comment reports, the follow report includes the uploader
                    // name.
                    EventTracker.trackClickWithUpper("", "", item.getVideoId(), item.getUpperName());
                }
                follow(item);
                break;
            case R.id.coverImage:
                // Cover taps only post the string openUpper on the default EventBus; the holder
                // itself does nothing else.
                EventBus.getDefault().post("openUpper");
                break;
        }
    }

    /**
     * Follows by item id, not video id. Only a successful response marks the item as followed and
     * hides the icon; errors go to the base callback.
     */
    public final void follow(FeedItem item) {
        VideoApi.getInstance().follow(item.getItemId())
                .subscribe(new ApiCallback<BaseResponse>(fragmentHolder.getValue().disposables()) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            item.setFollowed(response.isSuccess());
                            AdViewUtils.hide(followIcon);
                            ToastUtils.show("");
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * True sends like and false sends unlike, both with a second argument of 0. The item's liked
     * flag and count change only after the server answers. The count label is not redrawn here, so
     * it shows the new number on the next bind.
     */
    public final void toggleLike(boolean like, FeedItem item) {
        if (like) {
            VideoApi.getInstance().like(item.getVideoId(), 0)
                    .subscribe(new ApiCallback<BaseResponse>(fragmentHolder.getValue().disposables()) {

                        @Override
                        public void onSuccess(BaseResponse response) {
                            likeButton.setEnabled(true);
                            ToastUtils.show("");
                            ((VideoFeedItem) item).setLiked(true);
                            item.setLikeCount(item.getLikeCount() + 1);
                        }

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                            likeButton.setEnabled(true);
                        }
                    });
        } else {
            VideoApi.getInstance().unlike(item.getVideoId(), 0)
                    .subscribe(new ApiCallback<BaseResponse>(fragmentHolder.getValue().disposables()) {

                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response.isSuccess()) {
                                likeButton.setEnabled(true);
                            }
                            ((VideoFeedItem) item).setLiked(false);
                            item.setLikeCount(item.getLikeCount() - 1);
                        }

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                            likeButton.setEnabled(true);
                        }
                    });
        }
    }


    /**
     * Loads everything from the item each time, so a recycled holder shows no stale text, icon or
     * video.
     */
    public void bindVideo(VideoFeedItem data) {
        // 加载封面
        ImageLoader.load(fragmentHolder.getValue(), data.getCover())
                .apply(new RequestOptions().transform(new RoundedTransform(32)).lock())
                .into(coverImage);

        // 加载点赞数据
        String count = "";
        // Counts above 10000 are divided by 10000.0 before formatting, so 25300 becomes 2.53. A
        // count of exactly 10000 takes the plain branch and is appended as 10000.
        if (data.getLikeCount() > 10000)
            count = String.format(Locale.CHINA, "", data.getLikeCount() / 10000.0);
        else
            count += data.getLikeCount();
        likeCountText.setText(count);
        likeButton.setChecked(data.isLiked());

        // 加载评论数据
        String comment = "";
        // Comment counts follow the same rule as likes: above 10000 they are scaled, otherwise
        // appended as they are.
        if (data.getCommentCount() > 10000)
            comment = String.format(Locale.CHINA, "", data.getCommentCount() / 10000.0);
        else
            comment += data.getCommentCount();
        commentCountText.setText(comment);
        titleText.setText(data.getUpperName());

        // 加载简介
        descText.setText(data.getDesc());

        // A followed uploader hides the follow icon; the icon is shown again explicitly because
        // the view may be recycled.
        if (data.isFollowed())
            AdViewUtils.hide(followIcon);
        else
            AdViewUtils.show(followIcon);
        // 配置视频播放器
        videoView.setThumb(data.getThumb());
        videoView.setUrl(data.getUrl());
        // Each bind sets a new listener on the controller. percent is copied only while
        // playProgress is below 100, so 40 and then 100 stores 100, and later values are ignored.
        videoView.getVideoController().setOnProgressChangeListener(new OnProgressChangeListener() {
            @Override
            public void change(int currentPosition, int duration, int percent) {
                if (playProgress < 100) {
                    playProgress = percent;
                }
            }
        });
        videoView.setPlayerStateListener(new PlayerStateListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Player events that arrive after the fragment has become invalid are ignored.
                if (ActivityUtil.isFragmentInvalid(fragmentHolder.getValue())) return;

                if (playState == 3) {
                    if (fragmentHolder.getValue() instanceof VideoFragment && !completed) {
                        // 时长（秒），暂未使用
                        long duration = videoView.mediaPlayer.getDuration() / 1000;
                    }
                } else if (playState == 5) {
                    // Set only for VideoFragment hosts; once it is true, state 3 no longer reads
                    // the duration.
                    if (fragmentHolder.getValue() instanceof VideoFragment) {
                        completed = true;
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                // Player-level state changes are only logged, as their number.
                LogUtil.log(playerState + "");
            }
        });
    }
}
