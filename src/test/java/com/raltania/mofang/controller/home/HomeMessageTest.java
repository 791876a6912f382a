/*
 * Opens the message tab of a visitor's main screen and takes the HomeMessage fragment from the
 * main fragment's children. The @Before method waits until that fragment holds the server's two
 * messages. One test checks a relative timestamp and the opening of a message's detail page. The
 * other checks that the fans category opens its own page, which sends its own list request.
 */
package com.raltania.mofang.controller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.android.base.view.RecyclerView;
import com.raltania.mofang.R;
import com.raltania.mofang.controller.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeMessageTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity activity;
    private HomeMessage messages;

    @Before
    public void open() {
        activity = TestBackend.startAsVisitor();
        ((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(3).performClick();
        // The cast assumes HomeMessage sits at index 1 of the main fragment's child fragments, and
        // it fails if the order changes.
        messages = (HomeMessage) activity.navigator.getCurrentFragment().getChildFragmentManager().getFragments().get(1);
        TestBackend.await(() -> messages.messages.size() == 2);
    }

    @Test
    public void messagesShowWithRelativeTimesAndOpenTheirDetail() {
        RecyclerView list = messages.findView(R.id.recyclerView);
        // Rows exist only after the RecyclerView has laid them out, so the holder is waited for
        // instead of being read at once.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView time = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_timestamp);
        // The second message is expected to show a relative time of two days, not a date.
        assertEquals("2天前", time.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageDetail detail = (MessageDetail) activity.navigator.getCurrentFragment();
        assertEquals("欢迎来到魔方视频，看视频赚金币",
                ((TextView) detail.findView(R.id.message_content)).getText().toString());
    }

    @Test
    public void eachCategoryOpensItsOwnList() {
        messages.findView(R.id.layout_fans).performClick();
        MessageFans fans = (MessageFans) activity.navigator.getCurrentFragment();
        // The first list call comes from HomeMessage's own load during open(), so the fans request
        // is the second call, at index 1.
        TestBackend.await(() -> backend.server.calls("shua-video/message/list").size() == 2);
        assertEquals("fans", backend.server.calls("shua-video/message/list").get(1).params.get("kind"));
        // The server has no fans messages, so MessageFans is expected to show its empty view.
        TestBackend.await(() -> fans.findView(R.id.message_empty).getVisibility() == android.view.View.VISIBLE);
        assertTrue(fans.messages.isEmpty());
    }
}
