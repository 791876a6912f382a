/*
 * Builds SettingActivity directly with Robolectric for a new server user who has been given a
 * WeChat code. The tests cover signing out, the update check, the about page and copying the QQ
 * group number. The update check is driven by the server's latestVersion and forceUpdate fields.
 * The forced-update test also starts a MainActivity, so it can check that the dialog's exit button
 * closes the app's screens.
 */
package com.raltania.mofang.controller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.MainFragment;
import com.raltania.mofang.controller.SettingActivity;
import com.raltania.mofang.controller.browser.BrowserActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private SettingActivity activity;

    @Before
    public void open() {
        // newUser creates the server record; its access key is set on the current user, and the
        // chained setter then adds the WeChat code.
        App.getCurrentUser().setAccessKey(backend.server.newUser().get("accessKey").toString()).setWxCode("wx-code");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void signingOutClearsTheUserAndRestartsTheMainScreen() {
        activity.findViewById(R.id.about_sign_out).performClick();
        // Signing out clears both the token and the access key, and then restarts MainActivity and
        // finishes this screen.
        assertNull(App.getCurrentUser().getToken());
        assertNull(App.getCurrentUser().getAccessKey());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upToDateToastsAndANewerVersionOffersTheUpdate() {
        activity.findViewById(R.id.check_update).performClick();
        // With the server's default version the app counts as up to date and only shows a toast.
        TestBackend.await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A version above the app's own makes the check show the update dialog, with that version
        // number.
        backend.server.latestVersion = "1.1.0";
        activity.findViewById(R.id.check_update).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndItsExitLeavesTheApp() {
        // The main screen is started first, so the dialog's exit can be checked to finish it too.
        MainActivity main = TestBackend.startMain();
        TestBackend.await(() -> main.navigator.getCurrentFragment() instanceof MainFragment);
        backend.server.latestVersion = "2.0.0";
        backend.server.forceUpdate = true;
        activity.findViewById(R.id.check_update).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.content) != null);
        // A forced update ignores back presses, so the dialog stays shown.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // a download that fails can be tried again
        backend.server.stop();
        dialog.findViewById(R.id.images_download).performClick();
        TestBackend.await(() -> "升级失败，请重试".equals(((TextView) dialog.findViewById(R.id.exit)).getText().toString()));
        assertTrue(dialog.findViewById(R.id.images_download).isClickable());
        // Clicking the content view exits both activities.
        dialog.findViewById(R.id.content).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsTheCompanyAndOpensTheProtocol() {
        activity.findViewById(R.id.about).performClick();
        TextView company = activity.findViewById(R.id.company);
        assertEquals("Raltania", company.getText().toString());
        activity.findViewById(R.id.about_user_protocol).performClick();
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(backend.server.baseUrl + "h5/agreement.html", protocol.getStringExtra(BrowserActivity.EXTRA_URL));
    }

    @Test
    public void copiesTheQqGroup() {
        activity.findViewById(R.id.auto_copy_qq).performClick();
        assertEquals("QQ群号码已复制", ShadowToast.getTextOfLatestToast());
        // The sign-out row is visible because the user from the @Before method has a WeChat code.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.about_sign_out).getVisibility());
    }
}
