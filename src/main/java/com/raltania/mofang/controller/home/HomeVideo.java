package com.raltania.mofang.controller.home;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.raltania.mofang.R;
import com.raltania.mofang.controller.user.UpperProfile;
import com.raltania.mofang.model.VideoItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home tab: the recommended feed (100) and the feed of followed uploaders (101), and the
 * uploader's page of the video on screen.
 */
public class HomeVideo extends BaseFragment {

    public static final int TYPE_RECOMMEND = 100;
    public static final int TYPE_FOLLOW = 101;

    private VideoFragment recommend;
    private VideoFragment follow;
    private VideoItem currentVideo;
    private long currentUploaderId;
    private UpperProfile upperProfile;

    public static HomeVideo newInstance() {
        return new HomeVideo();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_video;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        recommend = VideoFragment.newInstance(TYPE_RECOMMEND, this);
        follow = VideoFragment.newInstance(TYPE_FOLLOW, this);
        getChildFragmentManager().beginTransaction()
                .add(R.id.video_container, recommend)
                .add(R.id.video_container, follow)
                .hide(follow)
                .commitNowAllowingStateLoss();
        findView(R.id.tab_recommend).setOnClickListener(v -> select(TYPE_RECOMMEND));
        findView(R.id.tab_follow).setOnClickListener(v -> select(TYPE_FOLLOW));
        findView(R.id.tab_recommend).setSelected(true);
    }

    /** Shows the feed of a type, pausing the other. */
    public void select(int type) {
        VideoFragment shown = type == TYPE_FOLLOW ? follow : recommend;
        VideoFragment hidden = type == TYPE_FOLLOW ? recommend : follow;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.hide(hidden).show(shown).commitNowAllowingStateLoss();
        findView(R.id.tab_recommend).setSelected(type == TYPE_RECOMMEND);
        findView(R.id.tab_follow).setSelected(type == TYPE_FOLLOW);
    }

    public void updateCurrentVideo(Object video) {
        currentVideo = (VideoItem) video;
        currentUploaderId = currentVideo.uploaderId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedEvent(String event) {
        if (event.startsWith("upaderid#")) {
            currentUploaderId = Long.parseLong(event.substring("upaderid#".length()));
        } else if ("openUpper".equals(event) && currentUploaderId != 0) {
            upperProfile = UpperProfile.newInstance();
            open(upperProfile);
            upperProfile.loadUser(currentUploaderId);
        } else if ("upperback".equals(event) && upperProfile != null) {
            upperProfile.close();
            upperProfile = null;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
