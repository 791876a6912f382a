/*
 * Tests BaseActivity's navigator under Robolectric, with FillInviteCode as the sample page. Pages
 * start into the activity's nav container, and each new page hides the one below it. Back or close
 * reveals the lower page again, and closing the last page finishes the activity. The last test
 * follows a page's loading view from hidden to shown and back through its status view.
 */
package com.android.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.android.base.R;
import com.raltania.mofang.controller.user.FillInviteCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    /**
     * JUnit builds a new instance per test method, so each test gets a freshly set-up activity.
     */
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    /**
     * The page's layout is already in the container when this returns, as the first test's lookup
     * of invite_code shows.
     */
    private FillInviteCode open() {
        FillInviteCode page = new FillInviteCode();
        activity.navigator.startForResult(page, activity.getNavContainer());
        return page;
    }

    @Test
    public void opensAPageWithItsLayoutInTheContainer() {
        FillInviteCode page = open();
        EditText input = activity.findViewById(R.id.nav_container).findViewById(com.raltania.mofang.R.id.invite_code);
        assertSame(page.inviteCodeInput, input);
        assertSame(page, activity.navigator.getCurrentFragment());
        // topFragment is the page above the root, so with one page open it is null while
        // getCurrentFragment already returns that page.
        assertNull("the root is not above anything", activity.navigator.topFragment());
    }

    @Test
    public void aSecondPageHidesTheFirstAndBackReturnsToIt() {
        FillInviteCode root = open();
        FillInviteCode second = open();
        assertSame(second, activity.navigator.topFragment());
        assertTrue(root.isHidden());

        // Back reaches the navigator first, which closes the second page and unhides the root
        // instead of finishing the activity.
        activity.onBackPressed();
        assertSame(root, activity.navigator.getCurrentFragment());
        assertFalse(root.isHidden());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closingTheOnlyPageFinishesTheActivity() {
        FillInviteCode root = open();
        FillInviteCode second = open();
        second.close();
        assertSame(root, activity.navigator.getCurrentFragment());
        assertFalse(activity.isFinishing());
        // The root has nothing beneath it, so closing it finishes the activity.
        root.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingViewCoversThePageUntilHidden() {
        FillInviteCode page = open();
        assertEquals(View.GONE, page.getLoadingView().getVisibility());
        // show makes the loading view visible; showContent on the status view hides it again and
        // leaves the content view in place.
        page.loading().show();
        assertEquals(View.VISIBLE, page.getLoadingView().getVisibility());
        page.getStatusView().showContent();
        assertEquals(View.GONE, page.getLoadingView().getVisibility());
        assertNotNull(page.getContentView());
    }
}
