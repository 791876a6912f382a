/*
 * Opens the profile tab of the main screen, either as a plain visitor or with a WeChat code set,
 * which makes the user count as logged in. openProfile puts 23456 gold on the server record first
 * and then waits for the gold text. The tests then check the nickname, the row of three entry
 * links, the copying of the invite code, the settings link, and what a visitor sees. The last test
 * checks that leaving the login page loads the "mypage" data again.
 */
package com.raltania.mofang.controller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.SettingActivity;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.controller.user.LikeFragment;
import com.raltania.mofang.controller.user.Login;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeProfileTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity activity;

    /**
     * The argument decides whether a WeChat code is set on the user before the tab opens; a user
     * without one is treated as a visitor who must log in.
     */
    private HomeProfile openProfile(boolean loggedIn) {
        activity = TestBackend.startAsVisitor();
        if (loggedIn) {
            App.getCurrentUser().setWxCode("wx-code");
        }
        // Gold is set on the server only, so the page can show it only after its "mypage" request.
        backend.server.usersByKey.get(App.getCurrentUser().accessKey).put("gold", 23456);
        ViewGroup tabBar = activity.findViewById(R.id.tab_bar);
        tabBar.getChildAt(4).performClick();
        HomeProfile profile = (HomeProfile) activity.navigator.getCurrentFragment().getChildFragmentManager()
                .getFragments().get(1);
        // The expected text shows how gold is turned into money: 23456 becomes "2.34", which is
        // 2.3456 cut to two decimals, not rounded (rounding would give "2.35").
        TestBackend.await(() -> "2.34".contentEquals(((TextView) profile.findView(R.id.gold_amount)).getText()));
        return profile;
    }

    @Test
    public void showsTheAccountAndTheKingKongEntries() {
        HomeProfile profile = openProfile(true);
        assertEquals("用户" + App.getCurrentUser().getUserId(), profile.nicknameText.getText().toString());
        // The gold from the server answer is also copied into the current user object.
        assertEquals(23456, App.getCurrentUser().getGold());
        // The adapter is attached only after the answer arrives, so both the adapter and its count
        // of three are waited for.
        TestBackend.await(() -> profile.kingKongList.getAdapter() != null && profile.kingKongList.getAdapter().getItemCount() == 3);
        // every entry opens its page: the invitation page, and the guide through an app link
        TestBackend.await(() -> profile.kingKongList.findViewHolderForAdapterPosition(0) != null);
        profile.kingKongList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(backend.server.baseUrl + "h5/invitation.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra(BrowserActivity.EXTRA_URL));
        // Position 2 may not be laid out yet, so the test scrolls to it before waiting for its
        // holder.
        profile.kingKongList.scrollToPosition(2);
        TestBackend.await(() -> profile.kingKongList.findViewHolderForAdapterPosition(2) != null);
        profile.kingKongList.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The guide entry goes through an app link but ends in the same BrowserActivity, with the
        // guide page's URL.
        assertEquals(backend.server.baseUrl + "h5/guide.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra(BrowserActivity.EXTRA_URL));
    }

    @Test
    public void copiesTheInviteCodeOnlyWhenLoggedIn() {
        HomeProfile profile = openProfile(true);
        profile.findView(R.id.invite_copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The invite code put on the clipboard is the user's own id.
        assertEquals(App.getCurrentUser().getUserId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        profile.findView(R.id.setting_text).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void aVisitorSeesTheLikedVideosCardAndIsAskedToLogInAndThePageRefreshesWhenShownAgain() {
        // A visitor can still open the liked-videos page, but copying the invite code sends them
        // to Login instead.
        HomeProfile profile = openProfile(false);
        assertEquals(View.VISIBLE, profile.findView(R.id.card_view_like).getVisibility());
        profile.findView(R.id.card_view_like).performClick();
        assertTrue(activity.navigator.getCurrentFragment() instanceof LikeFragment);
        activity.onBackPressed();
        profile.findView(R.id.invite_copy_button).performClick();
        assertTrue(activity.navigator.getCurrentFragment() instanceof Login);

        // The count is taken before going back, so the wait below only sees a load caused by the
        // page being shown again.
        int loads = backend.server.calls("shua-video/user/mypage").size();
        activity.onBackPressed();
        TestBackend.await(() -> backend.server.calls("shua-video/user/mypage").size() > loads);
    }
}
