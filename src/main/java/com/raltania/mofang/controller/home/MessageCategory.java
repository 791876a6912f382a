/*
 * Base page for a message list: a subclass supplies the backend kind and the title. initView sets
 * up the title bar, binds the list to messages and fetches messages(kind()) once, appending the
 * reply.
 */
package com.raltania.mofang.controller.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.android.base.view.RecyclerView;
import com.raltania.mofang.R;
import com.raltania.mofang.model.MessageItem;

import java.util.ArrayList;

import app.util.TimeUtils;
import common.base.app.ui.Titlebar;
import lib.app.core.remote.callback.ApiCallback;
import lib.mofang.common.remote.manager.RemoteManager;

/**
 * The messages of one kind (likes, follows, mentions, fans), newest first.
 */
public abstract class MessageCategory extends BaseFragment {

    /**
     * The adapter reads this same list, so adding to it and then calling notifyDataSetChanged is
     * what shows new rows.
     */
    public final ArrayList<MessageItem> messages = new ArrayList<>();

    /** The kind the backend files these messages under. */
    protected abstract String kind();

    protected abstract String title();

    @Override
    public int layoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void initView() {
        titleBar = Titlebar.with(this).title(title()).onBack(v -> close()).hideRight();
        RecyclerView list = findView(R.id.message_list);
        list.setup().setAdapter(new RecyclerView.ItemAdapter<>(messages, (parent, type) -> new Holder(parent)));
        // The callback is built with this page's disposables. The empty view's visibility is set
        // only when a response succeeds.
        RemoteManager.getInstance().messages(kind()).subscribe(new ApiCallback<ArrayList<MessageItem>>(disposables) {
            @Override
            public void onSuccess(ArrayList<MessageItem> data) {
                messages.addAll(data);
                list.getAdapter().notifyDataSetChanged();
                // This is decided after appending, so the empty view shows only when the reply is
                // empty and no earlier rows exist.
                findView(R.id.message_empty).setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    static class Holder extends RecyclerView.BaseHolder {
        Holder(ViewGroup parent) {
            super(parent, R.layout.item_list_message);
        }

        @Override
        public void bind(int position) {
            // Rows come from messages, so each item is a MessageItem. Its time is formatted by
            // TimeUtils.toRelativeTime.
            MessageItem item = (MessageItem) getItem(position);
            ((TextView) findView(R.id.tv_content)).setText(item.content);
            ((TextView) findView(R.id.tv_timestamp)).setText(TimeUtils.toRelativeTime(item.time));
        }
    }
}
