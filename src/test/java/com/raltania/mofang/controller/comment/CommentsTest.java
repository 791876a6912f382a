/*
 * Tests a video's comments page against the TestBackend rule's server. The setup gives the current
 * user a wx code, opens Comments for video 3 and waits for the first list request. The post helper
 * then types into the input and calls sendComment directly. The tests cover posting and its rules,
 * and paging the list until a page comes back without one. They also cover likes recorded by the
 * server, the empty view, and the login prompt that follows once the wx code is cleared.
 */
package com.raltania.mofang.controller.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.model.VideoItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity activity;
    private Comments comments;

    @Before
    public void open() {
        activity = TestBackend.startMain();
        // With a wx code set, the input does not send the user to Login; the last test clears it
        // to check that path.
        App.getCurrentUser().setWxCode("wx-code");
        VideoItem video = new VideoItem();
        video.id = 3;
        comments = Comments.newInstance(video, false);
        activity.navigator.startForResult(comments, activity.getNavContainer());
        TestBackend.await(() -> !backend.server.calls("shua-video/comment/list").isEmpty());
    }

    private void post(String text) {
        EditText input = comments.findView(R.id.et_comment);
        input.setText(text);
        comments.sendComment();
    }

    @Test
    public void postingAddsTheCommentAndTheListPagesFromTheBackend() {
        post("好看");
        TestBackend.await(() -> comments.commentList.size() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("好看", comments.commentList.get(0).content);

        // A refresh reloads the list from the server and keeps the single comment rather than
        // adding it twice; the request carries the video id 3 as the string "3".
        comments.loadComments(true);
        TestBackend.await(() -> backend.server.calls("shua-video/comment/list").size() == 2 && comments.commentList.size() == 1);
        assertEquals("3", backend.server.calls("shua-video/comment/list").get(1).params.get("videoId"));
        // a page without its list is the end of the comments
        backend.server.route("shua-video/comment/list", call -> new java.util.HashMap<>());
        comments.loadComments(true);
        TestBackend.await(() -> comments.emptyView != null && comments.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(-1, comments.page);
    }

    @Test
    public void postingChecksEmptyTextTooFrequentPostsAndRefusedContent() {
        // Whitespace alone is refused locally, and the sensitive text is refused by the server. A
        // second post right after an accepted one is refused locally as too frequent, so only two
        // add calls reach the server.
        post("  ");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        post("加微信领红包");
        TestBackend.await(() -> "评论含有敏感内容".equals(ShadowToast.getTextOfLatestToast()));
        post("第一条");
        TestBackend.await(() -> comments.commentList.size() == 1);
        post("第二条");
        assertEquals("您发布评论太频繁了，请休息一下", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.server.calls("shua-video/comment/add").size());
    }

    @Test
    public void likingACommentReachesTheBackend() {
        post("好看");
        TestBackend.await(() -> comments.commentList.size() == 1);
        // The row must be bound before its like icon can be clicked.
        TestBackend.await(() -> comments.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View like = comments.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_like);
        like.performClick();
        TestBackend.await(() -> comments.commentList.get(0).hasLike);
        // The server records each like under the user as "1:" plus the comment id, and the item's
        // count must reach 1.
        Set<?> likes = (Set<?>) backend.server.usersByKey.get(App.getCurrentUser().accessKey).get("likes");
        assertTrue(likes.contains("1:" + comments.commentList.get(0).id));
        assertEquals(1, comments.commentList.get(0).likeNum);
    }

    @Test
    public void emptyListShowsTheEmptyViewAndAVisitorIsAskedToLogIn() {
        // With no comments, the empty view shows; once the wx code is cleared, focusing the input
        // must bring up Login.
        TestBackend.await(() -> comments.emptyView != null);
        assertTrue(comments.commentList.isEmpty());
        assertEquals(View.VISIBLE, comments.emptyView.getVisibility());
        App.getCurrentUser().setWxCode(null);
        comments.findView(R.id.et_comment).requestFocus();
        assertTrue(activity.navigator.getCurrentFragment() instanceof Login);
    }
}
