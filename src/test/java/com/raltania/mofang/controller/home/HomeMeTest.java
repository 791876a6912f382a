/*
 * Runs the personal page HomeMe inside a Robolectric MainActivity against the server held by the
 * TestBackend rule. The visitor's server record is edited before the fragment is created, so the
 * page's first account request returns a grade, a bean count and an identify flag. The test waits
 * for the bean count as the sign that the account answer has been applied. It then checks the ID
 * text, the grade title, the identify badge, the works tab and its request, the tab colours, the
 * bean page link, and the way to the profile page and back.
 */
package com.raltania.mofang.controller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.browser.BrowserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeMeTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void showsTheAccountItsGradeAndTheWorksAndFavouritesPages() {
        MainActivity activity = TestBackend.startAsVisitor();
        // Visitor registration finishes asynchronously, and the server record below is looked up
        // by the current user's access key, so the key has to exist first.
        TestBackend.await(() -> App.getCurrentUserId() != null);
        Map<String, Object> user = backend.server.usersByKey.get(App.getCurrentUser().accessKey);
        // The record is changed before HomeMe starts, so no reload is needed for these values to
        // show.
        user.put("curGrade", 3);
        user.put("beans", 42);
        user.put("identify", true);
        HomeMe me = HomeMe.newInstance();
        activity.navigator.startForResult(me, activity.getNavContainer());
        // The other fields are asserted without waiting, so they rely on this wait for the same
        // account answer.
        TestBackend.await(() -> "42".contentEquals(me.beansText.getText()));

        assertEquals("ID" + user.get("userId"), me.userIdText.getText().toString());
        // Grade 3 is expected to show this title.
        assertEquals("最强王者", me.gradeTitleText.getText().toString());
        assertEquals(View.VISIBLE, me.identifyLayout.getVisibility());
        // The pager adapter hands back the very fragment held in worksFragment for position 0, not
        // a new one.
        assertEquals(me.worksFragment, me.viewPager.getAdapter().instantiateItem(me.viewPager, 0));
        TestBackend.await(() -> me.worksFragment.items.size() == 1);
        // The works list asks for the uploader page using the current user's own id.
        assertEquals(user.get("userId"), backend.server.calls("shua-video/uploader/main").get(0).params.get("id"));
        me.tabLayout.getTitleView(1).performClick();
        assertEquals(1, me.viewPager.getCurrentItem());
        // Selecting tab 1 should give it one colour and leave tab 0 in the other.
        assertEquals(me.getColor(R.color.color_FF747E), me.tabLayout.getTitleView(1).getCurrentTextColor());
        assertEquals(me.getColor(R.color.color_191818), me.tabLayout.getTitleView(0).getCurrentTextColor());

        me.beanLayout.performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own intent.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertTrue(page.getStringExtra(BrowserActivity.EXTRA_URL).endsWith("bean.html"));
        me.profileButton.performClick();
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof ProfileCenter);
        activity.onBackPressed();
        // After going back, the same HomeMe instance is on top again, not a new one.
        TestBackend.await(() -> activity.navigator.getCurrentFragment() == me);
    }
}
