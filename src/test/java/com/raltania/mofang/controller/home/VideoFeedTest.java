/*
 * Tests the two home video feeds. The @Before method starts a visitor's main screen and follows
 * the fragments from MainFragment to HomeVideo to the recommend feed (index 0) and the follow feed
 * (index 1). It then waits for the recommend feed to hold at least two items. The helper methods
 * pick out the plain video items and wait for a row's view holder. The tests cover paging through
 * the server's videos, which player is playing when tabs change, liking, following with a login
 * step, and opening the uploader page and the comments.
 */
package com.raltania.mofang.controller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.MainFragment;
import com.raltania.mofang.controller.comment.Comments;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.controller.user.UpperProfile;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Set;

import app.ui.feed.VideoViewHolder;
import core.app.main.feed.item.VideoFeedItem;
import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity activity;
    private VideoFragment recommend;
    private VideoFragment follow;

    @Before
    public void start() {
        activity = TestBackend.startAsVisitor();
        MainFragment main = (MainFragment) activity.navigator.getCurrentFragment();
        HomeVideo home = (HomeVideo) main.getChildFragmentManager().getFragments().get(0);
        recommend = (VideoFragment) home.getChildFragmentManager().getFragments().get(0);
        follow = (VideoFragment) home.getChildFragmentManager().getFragments().get(1);
        // Only two items are needed here; tests that need a full page wait for it themselves.
        TestBackend.await(() -> recommend.items.size() >= 2);
    }

    private java.util.List<VideoFeedItem> videos() {
        return videos(recommend);
    }

    /**
     * The exact class check leaves out items of any VideoFeedItem subclass, which instanceof would
     * count, so indices and sizes refer to plain videos only.
     */
    private static java.util.List<VideoFeedItem> videos(VideoFragment feed) {
        java.util.List<VideoFeedItem> videos = new java.util.ArrayList<>();
        for (VideoFeedItem item : feed.items) {
            if (item.getClass() == VideoFeedItem.class) {
                videos.add(item);
            }
        }
        return videos;
    }

    private VideoViewHolder holderAt(int position) {
        return holderAt(recommend, position);
    }

    /**
     * A holder exists only once its position has been laid out; the caller must scroll first to
     * reach positions off screen, or this wait never ends.
     */
    private static VideoViewHolder holderAt(VideoFragment feed, int position) {
        TestBackend.await(() -> feed.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return (VideoViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void recommendedFeedPagesThroughTheBackendAndPlaysTheCurrentVideo() {
        assertEquals(10, videos().size());
        VideoViewHolder first = holderAt(0);
        assertEquals("博主1", first.titleText.getText().toString());
        // Playback of the current video starts asynchronously after the row is bound.
        TestBackend.await(() -> first.videoView.mediaPlayer != null && first.videoView.mediaPlayer.isPlaying());

        // After ids 1 to 10, the server has only ids 11 and 12 left, so this load brings the list
        // to 12 videos, with id 12 last.
        recommend.loadVideos(100, false);
        TestBackend.await(() -> videos().size() >= 12);
        assertEquals(12, videos().get(11).getId());
        recommend.loadVideos(100, false); // past the last video a full page starts again
        TestBackend.await(() -> videos().size() >= 22);
        // When the server runs out of videos it starts again with a full page: videos 12 to 21
        // hold ids 1 to 10.
        assertEquals(1, videos().get(12).getId());
        assertEquals(10, videos().get(21).getId());
    }

    @Test
    public void followedFeedIsEmptyLoggedOutAndListsAfterLogin() {
        // A logged-out user sees the follow feed's empty view before any request.
        assertEquals(View.VISIBLE, follow.findView(R.id.empty_layout).getVisibility());
        App.getCurrentUser().setWxCode("wx-code");
        // The "loginback" event is what makes the follow feed load again; the test waits until the
        // latest list request has follow=true.
        EventBus.getDefault().post("loginback");
        TestBackend.await(() -> !backend.server.calls("shua-video/video/list").isEmpty()
                && "true".equals(backend.server.calls("shua-video/video/list")
                .get(backend.server.calls("shua-video/video/list").size() - 1).params.get("follow")));
        // requesting goes false once the answer has been handled, so the empty-state checks below
        // see the result.
        TestBackend.await(() -> !follow.requesting);
        // no uploader followed yet: the logged-in user's empty state
        assertEquals(View.VISIBLE, follow.findView(R.id.empty_layout).getVisibility());
        // A logged-in user with no follows gets a different empty text from the logged-out one.
        assertEquals("暂无关注人动态", ((android.widget.TextView) follow.findView(R.id.empty_text_3)).getText().toString());
    }

    @Test
    public void theFollowedTabLoadsTheFollowedUploadersAndEachTabPlaysItsOwnVideo() {
        VideoViewHolder first = holderAt(0);
        TestBackend.await(() -> first.videoView.mediaPlayer != null && first.videoView.mediaPlayer.isPlaying());
        App.getCurrentUser().setWxCode("wx-code");
        // computeIfAbsent makes the test and the server share one set, so the follows added here
        // are seen by the server.
        Set<Integer> follows = (Set<Integer>) backend.server.usersByKey.get(App.getCurrentUser().accessKey)
                .computeIfAbsent("follows", k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
        follows.add(1);
        follows.add(3);

        activity.findViewById(R.id.tab_follow).performClick();
        TestBackend.await(() -> follow.items.size() >= 2);
        assertEquals(View.GONE, follow.findView(R.id.empty_layout).getVisibility());
        VideoViewHolder followed = holderAt(follow, 0);
        TestBackend.await(() -> followed.videoView.mediaPlayer != null && followed.videoView.mediaPlayer.isPlaying());
        // Once the follow feed plays, the recommend player must be paused or not created yet.
        assertTrue(first.videoView.mediaPlayer == null || !first.videoView.mediaPlayer.isPlaying());

        activity.findViewById(R.id.tab_recommend).performClick();
        TestBackend.await(() -> first.videoView.mediaPlayer != null && first.videoView.mediaPlayer.isPlaying());
        assertTrue(followed.videoView.mediaPlayer == null || !followed.videoView.mediaPlayer.isPlaying());

        // a second visit refreshes the followed feed from its first video, plays it, and a swipe plays the next
        int asked = backend.server.calls("shua-video/video/list").size();
        activity.findViewById(R.id.tab_follow).performClick();
        TestBackend.await(() -> backend.server.calls("shua-video/video/list").size() > asked && !follow.requesting);
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        videos(follow).forEach(video -> ids.add(video.getId()));
        // With uploaders 1 and 3 followed, the server returns these eight video ids, in this
        // order.
        assertEquals(java.util.Arrays.asList(1, 3, 4, 6, 7, 9, 10, 12), ids);
        VideoViewHolder again = holderAt(follow, 0);
        TestBackend.await(() -> again.videoView.mediaPlayer != null && again.videoView.mediaPlayer.isPlaying());
        // the feed returns to its first video 200 ms after its answer; let that pass before the swipe
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        follow.recyclerView.scrollToPosition(1);
        VideoViewHolder next = holderAt(follow, 1);
        // Position 1 in the raw items is video 3, so no other kind of item comes before it.
        assertEquals(3, follow.items.get(1).getId());
        TestBackend.await(() -> next.videoView.mediaPlayer != null && next.videoView.mediaPlayer.isPlaying());
    }

    @Test
    public void likeAndUnlikeReachTheBackend() {
        VideoViewHolder first = holderAt(0);
        // Likes are stored as "0:" followed by the video id; the first video has id 1.
        Set<?> likes = (Set<?>) backend.server.usersByKey.get(App.getCurrentUser().accessKey)
                .computeIfAbsent("likes", k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
        first.likeButton.performClick();
        TestBackend.await(() -> likes.contains("0:1"));
        // The test waits until the first answer shows, either as the count or as the re-enabled
        // button, before it clicks again to unlike.
        TestBackend.await(() -> "1".equals(first.likeCountText.getText().toString()) || first.likeButton.isEnabled());
        first.likeButton.performClick();
        TestBackend.await(() -> !likes.contains("0:1"));
    }

    @Test
    public void followAsksAVisitorToLogInFirstAndThenFollowsTheUploader() {
        // A visitor sees the follow icon, but clicking it opens Login and sends no request.
        assertEquals(View.VISIBLE, holderAt(0).followIcon.getVisibility());
        holderAt(0).followIcon.performClick();
        assertTrue(activity.navigator.getCurrentFragment() instanceof Login);
        activity.onBackPressed();

        // Any WeChat code makes the user count as logged in, so the same click now follows
        // uploader 1.
        App.getCurrentUser().setWxCode("wx");
        holderAt(0).followIcon.performClick();
        // The icon hides once the follow has been accepted, and the server set then holds uploader
        // id 1.
        TestBackend.await(() -> holderAt(0).followIcon.getVisibility() != View.VISIBLE);
        assertTrue(((Set<?>) backend.server.usersByKey.get(App.getCurrentUser().accessKey).get("follows")).contains(1));
    }

    @Test
    public void commentCountOpensTheCommentsAndTheCoverTheUploader() {
        VideoViewHolder first = holderAt(0);
        TestBackend.await(() -> first.videoView.mediaPlayer != null && first.videoView.mediaPlayer.isPlaying());
        first.coverImage.performClick();
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof UpperProfile);
        TestBackend.await(() -> !backend.server.calls("shua-video/uploader/main").isEmpty());
        assertEquals("1", backend.server.calls("shua-video/uploader/main").get(0).params.get("id"));
        // Opening the uploader page pauses the video, and going back starts it again.
        assertFalse(first.videoView.mediaPlayer.isPlaying());
        activity.onBackPressed();
        assertTrue(first.videoView.mediaPlayer.isPlaying());

        first.commentCountText.performClick();
        assertTrue(activity.navigator.getCurrentFragment() instanceof Comments);
        activity.onBackPressed();
        assertFalse(activity.navigator.getCurrentFragment() instanceof Comments);
    }
}
