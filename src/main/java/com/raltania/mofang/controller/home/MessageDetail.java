/*
 * Shows a single message's text and its time, formatted by TimeUtils.toRelativeTime, under a title
 * bar whose back button closes the page.
 */
package com.raltania.mofang.controller.home;

import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.raltania.mofang.R;

import app.util.TimeUtils;
import common.base.app.ui.Titlebar;

/**
 * One message in full, with when it came.
 */
public class MessageDetail extends BaseFragment {

    private String content;
    private long time;

    /**
     * Content and time are kept in plain fields, which initView reads when it builds the view.
     */
    public static MessageDetail newInstance(String content, long time) {
        MessageDetail detail = new MessageDetail();
        detail.content = content;
        detail.time = time;
        return detail;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_message_detail;
    }

    @Override
    public void initView() {
        titleBar = Titlebar.with(this).title("消息详情").onBack(v -> close()).hideRight();
        ((TextView) findView(R.id.message_content)).setText(content);
        ((TextView) findView(R.id.message_time)).setText(TimeUtils.toRelativeTime(time));
    }
}
