package com.raltania.mofang.controller.video;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.model.VideoItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class PlayFragmentTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private PlayFragment open(int listType, ArrayList<VideoItem> videos, int categoryId) {
        MainActivity activity = TestBackend.startMain();
        PlayFragment play = PlayFragment.newInstance(listType, 0, 0, videos, categoryId);
        activity.navigator.startForResult(play, activity.getNavContainer());
        return play;
    }

    private static VideoItem video(int id) {
        VideoItem video = new VideoItem();
        video.id = id;
        // Each video belongs to uploader 2 and gets its own URL built from its id.
        video.uploaderId = 2;
        video.url = "http://127.0.0.1:9/v" + id + ".mp4";
        return video;
    }

    @Test
    public void anUploadersListPagesOnFromItsLastVideo() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        videos.add(video(11));
        PlayFragment play = open(1001, videos, 2);
        // Before any load, the list holds just the one video that was passed in.
        assertEquals(1, play.items.size());
        play.loadPage(1001, false);
        TestBackend.await(() -> play.items.size() == 4);
        assertEquals("11", backend.server.calls("shua-video/uploader/video").get(0).params.get("oldestId"));
        assertEquals(8, play.items.get(1).getId());
    }

    @Test
    public void theLikedListShowsItsEmptyStateWithoutLikes() {
        // Setting a code on the current user lets the liked-list request go out, as it does for a
        // follow in the profile test.
        App.getCurrentUser().setWxCode("wx-code");
        PlayFragment play = open(1000, new ArrayList<>(), 0);
        play.loadPage(1000, true);
        TestBackend.await(() -> !backend.server.calls("shua-video/video/liked").isEmpty()
                && play.findView(R.id.fl_video_no_login).getVisibility() == View.VISIBLE);
        // With no likes, the page shows fl_video_no_login while its login button stays hidden.
        assertEquals(View.GONE, play.findView(R.id.login).getVisibility());
    }
}
