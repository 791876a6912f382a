package com.raltania.mofang.controller.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.video.PlayFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import standin.TestBackend;
import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpperProfileTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity activity;
    private UpperProfile profile;

    @Before
    public void open() {
        activity = TestBackend.startMain();
        profile = UpperProfile.newInstance();
        activity.navigator.startForResult(profile, activity.getNavContainer());
        profile.loadUser(1);
        // There are five items because the header sits at position 0 ahead of the four videos.
        // Waiting here keeps each test from reading a half-loaded list.
        TestBackend.await(() -> profile.items.size() == 5);
    }

    private TextView header(int id) {
        // Position 0 is the header, and its view holder exists only once the RecyclerView has laid
        // out. So this waits for it before reading any of its views.
        TestBackend.await(() -> profile.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return profile.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void showsTheUploaderAndTheirVideosNewestFirst() {
        assertEquals("博主1", header(R.id.upper_nick_name).getText().toString());
        TestBackend.await(() -> "4".contentEquals(header(R.id.video_num).getText()));
        // The videos list holds no header, so its indexes are the video order. Newest first means
        // id 10 leads and id 1 is fourth, at index 3.
        assertEquals(10, profile.videos.get(0).id);
        assertEquals(1, profile.videos.get(3).id);
        // the next page starts after the last video shown
        profile.loadVideos(true, 1);
        TestBackend.await(() -> backend.server.calls("shua-video/uploader/video").size() == 2);
        // The second recorded call, at index 1 after the initial load, must carry the last shown
        // video's id, 1, as oldestId.
        assertEquals("1", backend.server.calls("shua-video/uploader/video").get(1).params.get("oldestId"));
    }

    @Test
    public void followAndUnfollowWithALogin() {
        header(R.id.follow_btn).performClick();
        // Without a login, the follow click opens the Login page, and back returns to the profile.
        assertTrue(activity.navigator.getCurrentFragment() instanceof Login);
        activity.onBackPressed();

        App.getCurrentUser().setWxCode("wx-code");
        header(R.id.follow_btn).performClick();
        TestBackend.await(() -> "已关注".contentEquals(header(R.id.follow_btn).getText()));
        Set<?> follows = (Set<?>) backend.server.usersByKey.get(App.getCurrentUser().accessKey).get("follows");
        assertTrue(follows.contains(1));
        header(R.id.follow_btn).performClick();
        TestBackend.await(() -> "关注".contentEquals(header(R.id.follow_btn).getText()));
        assertTrue(follows.isEmpty());
    }

    @Test
    public void aVideoOpensTheUploadersPlayList() {
        TestBackend.await(() -> profile.recyclerView.findViewHolderForAdapterPosition(2) != null);
        profile.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_layout).performClick();
        PlayFragment play = (PlayFragment) activity.navigator.getCurrentFragment();
        // The tap at adapter position 2 opens the player on list type 1001 for category 1, at
        // video position 1. The header row shifts each video's adapter position up by one.
        assertEquals(1001, play.listType);
        assertEquals(1, play.categoryId);
        assertEquals(1, play.videoPosition);
    }

    @Test
    public void withoutItsHeaderTheFirstVideoOpensAsTheFirst() {
        // Refusing the profile request with a 404 leaves the page without its header, so only the
        // four videos are listed.
        backend.server.route("shua-video/uploader/main", call -> {
            throw new BackendServer.Refusal(404, "没有这个博主");
        });
        profile.loadUser(1);
        TestBackend.await(() -> profile.items.size() == 4);
        TestBackend.await(() -> profile.recyclerView.findViewHolderForAdapterPosition(0) != null);
        profile.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        PlayFragment play = (PlayFragment) activity.navigator.getCurrentFragment();
        // With no header, adapter position 0 is video 0, so no shift applies.
        assertEquals(0, play.videoPosition);
    }
}
