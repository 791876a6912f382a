/*
 * Shows the messages tab: four entry rows that open message sub-screens, and a list of messages
 * loaded from the remote messages call. initViews wires the rows and the list, then calls
 * loadMessages once. Its success callback refills the shared messages list in place and notifies
 * the adapter, which was built around that same list. MessageViewHolder binds each row, and
 * tapping a row opens its detail. As on the profile tab, the floating dragger is shown while this
 * tab is visible and hidden otherwise.
 */
package com.raltania.mofang.controller.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.base.core.util.LogUtil;
import lib.app.core.remote.callback.ApiCallback;
import lib.mofang.common.remote.manager.RemoteManager;
import app.util.TimeUtils;
import lib.base.core.net.error.ApiError;

import com.android.base.controller.BaseFragment;
import com.android.base.view.RecyclerView;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.model.MessageItem;
import com.raltania.mofang.video.widget.FloatingDragger;
import com.lechuan.midunovel.view.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HomeMessage extends BaseFragment implements View.OnClickListener{

    // - 静态 ----------------------------------------------------------------------------------------------------------

    public static HomeMessage newInstance() {
        return new HomeMessage();
    }

    // - 成员变量 -------------------------------------------------------------------------------------------------------
    public List<MessageItem> messages = new ArrayList<>();
    /**
     * Fields initialise top to bottom, so messages already exists when it is passed here; placing
     * this field above it would hand the adapter null.
     */
    public RecyclerView.ItemAdapter adapter = new RecyclerView.ItemAdapter(this.messages, new RecyclerView.HolderFactory() {
        @Override
        public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {
            return new MessageViewHolder(parent, R.layout.item_list_message);
        }
    });

    // - 方法 -----------------------------------------------------------------------------------------------------------

    @Override
    public int layoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is delegated to the host, which must be a MainActivity for the cast to
        // succeed.
        MainActivity mainControl = (MainActivity) getHostActivity();
        mainControl.handleBackExit();
        return true;
    }

    // - 初始化/恢复 ----------------------------------------------------------------------------------------------------

    @Override
    public void onVisible() {
        super.onVisible();
        // The dragger singleton may be absent, so both visibility hooks check it for null first.
        if (FloatingDragger.getInstance() != null)
            FloatingDragger.getInstance().setVisibility(View.VISIBLE);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (FloatingDragger.getInstance() != null)
            FloatingDragger.getInstance().setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = findView(R.id.recyclerView);
        View layoutPrise = findView(R.id.layout_prise);
        layoutPrise.setOnClickListener(this);
        View layoutFollow = findView(R.id.layout_follow);
        layoutFollow.setOnClickListener(this);
        View layoutInfo = findView(R.id.layout_info);
        layoutInfo.setOnClickListener(this);
        View layoutFans = findView(R.id.layout_fans);
        layoutFans.setOnClickListener(this);

        recyclerView.setup();

        // Pull-to-refresh only writes a debug log; messages are loaded once, at the end of
        // initViews.
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.debug("refresh");
            }
        });

        recyclerView.setAdapter(this.adapter);

        // Called after the adapter is attached, so the first result has a list to fill.
        loadMessages();

    }

    /**
     * 加载消息列表
     */
    public final void loadMessages() {
        // The status view switches to loading before the request and back to content only on
        // success.
        getStatusView().showLoading();
        RemoteManager.getInstance().messages().subscribe(new ApiCallback<ArrayList<MessageItem>>(this.context) {

            /**
             * 请求成功回调
             */
            @Override
            public void onSuccess(ArrayList<MessageItem> data) {
                // Clearing before addAll replaces the items rather than appending, so a repeated
                // load does not duplicate them; for example, 3 old items and 5 new ones leave 5.
                if (messages.size() > 0)
                    messages.clear();
                getStatusView().showContent();
                messages.addAll(data);
                // A full notify is used because the whole list may have changed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ApiError error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 消息 ViewHolder
     */
    public class MessageViewHolder extends RecyclerView.BaseHolder {

        // 消息内容
        public TextView contentText;
        // 时间
        public TextView timeText;

        /**
         * layoutId is the row layout passed in by the adapter's holder factory.
         */
        public MessageViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void initViews() {
            TextView titleText = findView(android.support.v4.R.id.title);
            contentText = findView(R.id.tv_content);
            timeText = findView(R.id.tv_timestamp);
        }

        @Override
        public void onBind(int position) {
            MessageItem message = (MessageItem) getItem(position);
            // A null item is skipped, so the holder keeps whatever it showed last.
            if (message != null) {
                bind(message);
            }
        }

        public void bind(MessageItem message) {
            contentText.setText(message.content);
            // The timestamp is shown relative to now through TimeUtils.
            timeText.setText(TimeUtils.toRelativeTime(message.time));
        }

        @Override
        public void onItemClick(int position, int action) {
            MessageItem item = (MessageItem) getItem(position);
            // The outer-class qualifier reaches the fragment's open; the detail screen receives
            // the message content and time rather than the item itself.
            HomeMessage.this.open(MessageDetail.newInstance(item.content, item.time));
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each entry row opens its own message screen, and the analytics call after the switch
        // runs for every tap.
        switch (v.getId()) {
            case R.id.layout_prise:
                open(MessageLike.newInstance());
                break;
            case R.id.layout_follow:
                open(MessageFollow.newInstance());
                break;
            case R.id.layout_info:
                open(MessageInfoMe.newInstance());
                break;
            case R.id.layout_fans:
                open(MessageFans.newInstance());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
