/*
 * Tests the liked-videos page. open() adds likes for video ids 1 to n on the server record before
 * LikeFragment starts, so its first request already sees them. The first test loads eleven likes
 * over two pages and opens the player with the whole list. The second test checks the empty state
 * when there are no likes.
 */
package com.raltania.mofang.controller.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.video.PlayFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LikeFragmentTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @SuppressWarnings("unchecked")
    private LikeFragment open(int likedVideos) {
        MainActivity activity = TestBackend.startMain();
        Set<String> likes = (Set<String>) backend.server.usersByKey.get(App.getCurrentUser().accessKey)
                .computeIfAbsent("likes", k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
        for (int id = 1; id <= likedVideos; id++) {
            likes.add("0:" + id);
        }
        LikeFragment likesPage = LikeFragment.newInstance();
        activity.navigator.startForResult(likesPage, activity.getNavContainer());
        return likesPage;
    }

    @Test
    public void likedVideosFillTheGridPageByPageAndOpenThePlayer() {
        LikeFragment likes = open(11);
        // Only 10 of the 11 likes come in the first page.
        TestBackend.await(() -> likes.likeItems.size() == 10);
        // loadPage asks for the next page, so the second "liked" request carries page 1.
        likes.loadPage();
        TestBackend.await(() -> likes.likeItems.size() == 11);
        assertEquals("1", backend.server.calls("shua-video/video/liked").get(1).params.get("page"));

        TestBackend.await(() -> likes.recyclerView.findViewHolderForAdapterPosition(0) != null);
        likes.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        PlayFragment play = (PlayFragment) likes.getBaseActivity().navigator.getCurrentFragment();
        assertEquals(1000, play.listType);
        // The player receives all 11 loaded items, not just the one that was clicked.
        assertEquals(11, play.videoItems.size());
    }

    @Test
    public void noLikesShowTheEmptyState() {
        // With zero likes the loop adds nothing, and the page shows its empty layout.
        LikeFragment likes = open(0);
        TestBackend.await(() -> likes.findView(R.id.layout_likes_empty).getVisibility() == View.VISIBLE);
        assertTrue(likes.likeItems.isEmpty());
    }
}
