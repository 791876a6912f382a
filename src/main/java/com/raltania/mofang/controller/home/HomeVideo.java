/*
 * Hosts two feed fragments stacked in one container and shows one at a time, and keeps track of
 * which uploader's profile a tap should open. initView adds both feeds with the follow feed hidden
 * and registers for bus events, and onDestroyView unregisters, so events only arrive while the
 * view exists. ReturnToFirstVideoRunnable posts "upaderid#<id>" strings that set
 * currentUploaderId, and "openUpper" and "upperback" open and close an UpperProfile page for that
 * id.
 */
package com.raltania.mofang.controller.home;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.user.UpperProfile;
import com.raltania.mofang.model.VideoItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.NetworkUtils;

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
        // Both feeds share R.id.video_container. Hiding and showing switches between them without
        // replacing either, so each keeps its own list and position.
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

    /** Shows the feed of a type playing its own current video, and stops the other. */
    public void select(int type) {
        VideoFragment shown = type == TYPE_FOLLOW ? follow : recommend;
        VideoFragment hidden = type == TYPE_FOLLOW ? recommend : follow;
        // neither resumes the video that the player holds now: it is the other feed's
        hidden.setVisibleState(1);
        shown.setVisibleState(1);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.hide(hidden).show(shown).commitNowAllowingStateLoss();
        // The shown feed's state goes back to 0 only after commitNow has applied the hide and
        // show, so the switch happens first.
        shown.setVisibleState(0);
        // Clearing loading makes a later ReturnToFirstVideoRunnable for this feed take its
        // non-first-load branch.
        shown.loading = false;
        shown.playCurrentVideo();
        // Only the follow tab reloads here, and only with a logged-in token. Selecting recommend
        // reuses the list it already has.
        if (type == TYPE_FOLLOW && NetworkUtils.isLoggedIn(App.getCurrentUser().getToken())) {
            // the user may have logged in or followed uploaders since the feed was loaded
            follow.loadVideos(TYPE_FOLLOW, true);
        }
        findView(R.id.tab_recommend).setSelected(type == TYPE_RECOMMEND);
        findView(R.id.tab_follow).setSelected(type == TYPE_FOLLOW);
    }

    /**
     * The argument must be a non-null VideoItem, because it is cast and its uploaderId is read at
     * once.
     */
    public void updateCurrentVideo(Object video) {
        currentVideo = (VideoItem) video;
        currentUploaderId = currentVideo.uploaderId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedEvent(String event) {
        // For "upaderid#42", the suffix "42" becomes currentUploaderId. A non-numeric suffix
        // throws NumberFormatException.
        if (event.startsWith("upaderid#")) {
            currentUploaderId = Long.parseLong(event.substring("upaderid#".length()));
        } else if ("openUpper".equals(event) && currentUploaderId != 0) {
            // This is reached only when the uploader is known, that is, when the id is not 0. The
            // profile is opened before loadUser is called on it.
            upperProfile = UpperProfile.newInstance();
            open(upperProfile);
            upperProfile.loadUser(currentUploaderId);
        } else if ("upperback".equals(event) && upperProfile != null) {
            // "upperback" closes the profile this page opened and forgets it, so a second
            // "upperback" does nothing.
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
