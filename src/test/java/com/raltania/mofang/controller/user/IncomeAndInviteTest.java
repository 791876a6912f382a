/*
 * Tests the gold exchange page and the invite-code page. Both are started on the main screen's
 * navigator for the user that TestBackend.startMain leaves as current. The exchange test sets gold
 * both on the server record and on the local user, then follows the confirm dialog until both
 * sides show the new balance. The other tests check that too little gold sends no request, and
 * that an invite code is either recorded on the server or refused with the server's message.
 */
package com.raltania.mofang.controller.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class IncomeAndInviteTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity activity;
    private Map<String, Object> user;

    @Before
    public void start() {
        activity = TestBackend.startMain();
        // This is the server record for the current user, so the tests can seed it and check it.
        user = backend.server.usersByKey.get(App.getCurrentUser().accessKey);
    }

    @Test
    public void goldOverAThousandIsExchangedOnTheBackend() {
        user.put("gold", 2500);
        // The page reads the local gold at once (2500 is asserted without waiting), while the
        // exchange itself runs on the server, so both must match.
        App.getCurrentUser().setGold(2500);
        IncomeDetail income = new IncomeDetail();
        activity.navigator.startForResult(income, activity.getNavContainer());
        assertEquals("2500", ((TextView) income.findView(R.id.all_gold)).getText().toString());

        income.findView(R.id.submit_exchange_gold).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gold is exchanged in whole thousands: 2500 allows 2000, which is 0.20 in money, and
        // leaves 500 afterwards.
        assertEquals("您有2500金币，可兑换2000金币，合计为人民币0.20",
                ((TextView) dialog.findViewById(R.id.exchange_desc)).getText().toString());
        dialog.findViewById(R.id.confirm_submit).performClick();
        TestBackend.await(() -> App.getCurrentUser().getGold() == 500);
        assertEquals(500, user.get("gold"));
        assertEquals("500", ((TextView) income.findView(R.id.all_gold)).getText().toString());
    }

    @Test
    public void tooLittleGoldOnlyToasts() {
        // 900 is below the thousand needed, so a toast is the only reaction and no exchange
        // request is sent.
        App.getCurrentUser().setGold(900);
        IncomeDetail income = new IncomeDetail();
        activity.navigator.startForResult(income, activity.getNavContainer());
        income.findView(R.id.submit_exchange_gold).performClick();
        assertEquals("您的金币太少，请继续试玩后兑换", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.calls("pig/account/goldToCredit").isEmpty());
    }

    /**
     * Opens a fresh invite page, types the code and submits it; the caller waits for the result.
     */
    private FillInviteCode invite(String code) {
        FillInviteCode page = new FillInviteCode();
        activity.navigator.startForResult(page, activity.getNavContainer());
        ((EditText) page.findView(R.id.invite_code)).setText(code);
        page.findView(R.id.submit).performClick();
        return page;
    }

    @Test
    public void aValidInviteCodeIsAcceptedAndTheInviterRecorded() {
        // A second user's id is used as a valid code.
        String inviter = backend.server.newUser().get("userId").toString();
        FillInviteCode page = invite(inviter);
        TestBackend.await(() -> user.containsKey("invitedBy"));
        assertEquals(inviter, user.get("invitedBy"));
        // The page closes itself once the code has been accepted.
        TestBackend.await(() -> !page.isAdded());
    }

    @Test
    public void aRefusedCodeShowsTheServersMessage() {
        // The user's own id, or "0" if there is none, is refused; the server's message is shown as
        // a toast and the page stays open.
        FillInviteCode page = invite(App.getCurrentUser().getUserId() == null ? "0" : App.getCurrentUser().getUserId());
        TestBackend.await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.containsKey("invitedBy"));
        assertTrue(page.isAdded());
    }
}
