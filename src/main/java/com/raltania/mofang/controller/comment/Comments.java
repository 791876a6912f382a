/*
 * Shows one video's comments as a paged list and lets the signed-in user post comments and like or
 * unlike them. onInit wires the views, pauses the player, builds the adapter over commentList and
 * asks for the first page, and each load-more asks for the next. A posted comment is inserted at
 * the top, and a like or unlike changes the item and refreshes its row. Rows share the fragment's
 * page, isRequesting and recyclerView, and an empty view is inflated from a ViewStub only when the
 * list is empty.
 */
package com.raltania.mofang.controller.comment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lib.base.core.net.error.ApiError;
import lib.base.core.util.AdViewUtils;
import lib.base.app.ui.TextStyler;
import lib.base.core.util.ToastUtils;
import core.base.common.util.CollectionUtil;
import base.callback.NavigationCallback;
import app.util.NetworkUtils;
import com.bumptech.glide.request.RequestOptions;
import app.remote.api.VideoApi;
import lib.app.core.remote.callback.ApiCallback;
import app.util.ImageLoader;
import app.analytics.event.EventTracker;
import lib.main.app.transform.RoundedTransform;
import app.util.TimeUtils;
import app.player.video.core.manager.PlayerManager;

import com.android.base.controller.BaseFragment;
import com.android.base.net.BaseResponse;
import com.android.base.view.RecyclerView;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.model.CommentItem;
import com.raltania.mofang.model.CommetPage;
import com.raltania.mofang.model.VideoItem;
import com.meltezo.trends.widget.ExpandableTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class Comments extends BaseFragment implements View.OnClickListener {

    /**
     * Only the video is kept. onInit reads its commentNum and loadComments its id, so the video
     * must be non-null before the fragment initialises.
     */
    public static Comments newInstance(VideoItem video, boolean isCommentVideo) {
        Comments comments = new Comments();
        comments.videoItem = video;
        return comments;
    }

    @Override
    public int layoutId() {
        return R.layout.fr_comment_tv;
    }

    public RecyclerView recyclerView;

    public VideoItem videoItem;

    /**
     * Assigned only when the adapter's footer factory builds the footer, so it can still be null
     * during early loads, and every caller checks for that.
     */
    public FooterViewHolder footerHolder;
    /**
     * Stays null until the ViewStub is first inflated in updateEmptyView.
     */
    public View emptyView;

    /**
     * Created in onInit and handed to the adapter as its backing list, so each change here must be
     * followed by the matching notify call on the adapter.
     */
    public ArrayList<CommentItem> commentList;

    public TextView sendText;
    public ImageView backButton;
    public ImageView avatarView;
    public EditText commentInput;
    public TextView commentCountText;
    /**
     * Shared by every row's like and cancelLike, so a tap on any row is dropped while another
     * row's request is running; it is cleared on success, on a refused response and on failure.
     */
    public boolean isRequesting;
    public ImageView moreButton;
    /**
     * Index of the next page to request, starting at 0 and rising by one per non-empty page; -1
     * stops load-more.
     */
    public int page;
    /**
     * Set only after a successful post and 0 before that, so the first post always passes the
     * interval check.
     */
    public long lastPostTime;
    /**
     * Reset to -1 whenever a post finishes, whether it succeeds or fails.
     */
    public int pendingPosition;

    /**
     * Inner (non-static) holder, so it reads the fragment's videoItem, isRequesting, recyclerView
     * and compositeDisposable directly.
     */
    public class CommentViewHolder extends RecyclerView.BaseHolder {

        public ImageView avatar;
        public TextView nameView;
        public ExpandableTextView contentView;
        public TextView likeCount;
        public ImageView likeIcon;
        public TextView timeView;
        public TextView replyView;

        public ExpandableTextView replyContent;
        public TextView replyMore;
        public View replyClickArea;

        public CommentViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void onInitView() {
            this.avatar = findView(R.id.usr_avatar);
            this.nameView = findView(R.id.title);
            this.contentView = findView(R.id.content);
            this.likeCount = findView(R.id.likecount);
            this.likeIcon = findView(R.id.ic_like);
            this.timeView = findView(R.id.time);
            this.replyView = findView(R.id.reply);
            this.replyClickArea = findView(R.id.reply_area);
            this.replyMore = findView(R.id.reply_more);
            this.replyContent = findView(R.id.reply_content);
            this.replyView.setVisibility(View.VISIBLE);
            likeIcon.setOnClickListener(this);
            replyView.setOnClickListener(this);
            replyMore.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBindView(int position) {
            // The avatar is drawn with a rounded transform of radius 36.
            CommentItem item = (CommentItem) getItem(position);
            ImageLoader.load(Comments.this, item.avatar)
                    .apply(new RequestOptions().transform(new RoundedTransform(36)).lock())
                    .into(avatar);

            nameView.setText(item.userName);
            contentView.setOriginText(item.content);
            // A createTime of 0 leaves the time view's text as it was.
            if (item.createTime != 0) {
                this.timeView.setText(TimeUtils.toRelativeTime(item.createTime));
            }
            // The icon's selected state and the count colour both follow hasLike; for example, a
            // liked item with likeNum 5 shows "5" in the highlight colour.
            this.likeCount.setText(item.likeNum + "");
            likeIcon.setSelected(item.hasLike);
            if (item.hasLike) {
                this.likeCount.setTextColor(getColor(R.color.color_FF747E));
            } else {
                this.likeCount.setTextColor(getColor(R.color.text_secondary));
            }
            // This listener only reports the click to the tracking helper. The reply area, reply
            // button and reply content are then hidden on every bind.
            replyClickArea.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            AdViewUtils.hide(replyClickArea);
            AdViewUtils.hide(replyView);
            AdViewUtils.hide(replyContent);
            replyContent.setOnClickOtherPartListener(new ExpandableTextView.OnClickOtherPartListener() {
                @Override
                public void onClickOtherPart() {
                }
            });
            contentView.setOnClickOtherPartListener(new ExpandableTextView.OnClickOtherPartListener() {
                @Override
                public void onClickOtherPart() {

                }
            });
        }

        @Override
        public void onItemClick(int position, int viewAction, View view) {
            // Every row click first hides the keyboard, but only the like icon does more; other
            // view ids fall through the switch.
            final CommentItem item = (CommentItem) getItem(position);
            hideSoftInput();
            switch (view.getId()) {
                case R.id.ic_like:
                    if (!item.hasLike) {
                        // Only the like path records a tracking event; cancelling does not.
                        EventTracker.trackClickWithUpper("", "", videoItem.id, null);
                        like(position);
                    } else {
                        cancelLike(position);
                    }
                    break;
            }
        }

        /**
         * The item is fetched before the request, so the callback changes that same object, and
         * the index passed to notifyItemChanged is the row's position at tap time.
         */
        public final void like(final int index) {
            if (isRequesting) {
                return;
            }
            isRequesting = true;
            final CommentItem item = (CommentItem) getItem(index);
            VideoApi.getInstance().likeComment(item.id, 1).subscribe(new ApiCallback<BaseResponse>(compositeDisposable) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // Local state changes only when the server reports success, for example
                    // likeNum 5 becomes 6 and hasLike true; a refused response only releases the
                    // guard.
                    if (baseResponse.isSuccess()) {
                        item.hasLike = true;
                        item.likeNum += 1;
                        recyclerView.getAdapter().notifyItemChanged(index);
                        isRequesting = false;
                    } else {
                        isRequesting = false;
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    super.onFailure(error);
                    isRequesting = false;
                }
            });
        }


        /**
         * Same guard and flow as like, but the unlike call on success turns hasLike off and lowers
         * the count, for example 6 to 5.
         */
        public final void cancelLike(final int index) {
            if (isRequesting) {
                return;
            }
            isRequesting = true;
            final CommentItem item = (CommentItem) getItem(index);
            VideoApi.getInstance().unlikeComment(item.id, 1).subscribe(new ApiCallback<BaseResponse>(compositeDisposable) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (baseResponse.isSuccess()) {
                        item.hasLike = false;
                        item.likeNum -= 1;
                        recyclerView.getAdapter().notifyItemChanged(index);
                        isRequesting = false;
                    } else {
                        isRequesting = false;
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    super.onFailure(error);
                    isRequesting = false;
                }
            });
        }

        @Override
        public void onItemEvent(int position, int viewType) {
        }
    }

    /**
     * Has no child views of its own; its whole item view is shown or hidden through setVisible.
     */
    public static class FooterViewHolder extends RecyclerView.BaseHolder {
        public FooterViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }


        @Override
        public void onInitView() {

        }

        public void setVisible(boolean visible) {
            if (visible) {
                AdViewUtils.show(itemView);
            } else {
                AdViewUtils.hide(itemView);
            }
        }

        @Override
        public void onBindView(int position) {

        }
    }

    /**
     * With comments present it only hides an empty view that was already inflated and returns.
     * With none it inflates the stub if it is found, then shows emptyView.
     */
    public final void updateEmptyView() {
        if (CollectionUtil.isNotEmpty(commentList)) {
            if (emptyView != null) {
                AdViewUtils.hide(emptyView);
            }
            return;
        }
        ViewStub stub = findViewStub(R.id.empty_view_stub);
        if (stub != null) {
            emptyView = stub.inflate();
            // Tapping the empty area closes the keyboard and drops input focus.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    hideSoftInput();
                    commentInput.clearFocus();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        AdViewUtils.show(emptyView);
        // The footer is hidden while the list is empty so that only the empty view shows.
        if (footerHolder != null) {
            footerHolder.setVisible(false);
        }
    }

    /**
     * Two guards run before the request: the interval check against lastPostTime, and a blank-text
     * check.
     */
    public final void sendComment() {
        // at most one comment every 10 seconds
        if (videoItem != null && (System.currentTimeMillis() - lastPostTime <= 10 * 1000)) {
            ToastUtils.show("您发布评论太频繁了，请休息一下");
            return;
        }
        String text = commentInput.getEditableText().toString();
        if (NetworkUtils.isBlank(text)) {
            ToastUtils.show(R.string.comment_is_empty);
            return;
        }
        // On success the server's returned CommentItem goes in at position 0 and the list scrolls
        // to the top; updateEmptyView then hides the empty view. lastPostTime is set only here, so
        // a failed post does not start the wait.
        VideoApi.getInstance().postComment(videoItem.id, text).subscribe(new ApiCallback<CommentItem>(compositeDisposable) {
            @Override
            public void onSuccess(CommentItem comment) {
                ToastUtils.show(R.string.comment_succ);
                lastPostTime = System.currentTimeMillis();
                hideSoftInput();
                commentInput.setText("");
                commentList.add(0, comment);
                recyclerView.getAdapter().notifyItemInserted(0);
                recyclerView.scrollToPosition(0);
                updateEmptyView();
                commentInput.clearFocus();
                pendingPosition = -1;
            }

            @Override
            public void onFailure(ApiError error) {
                super.onFailure(error);
                // Only error code 2111 shows the server message and clears the input and focus;
                // for other errors the typed text stays in place after super.onFailure runs.
                if (error.getCode() == 2111) {
                    ToastUtils.show(error.getMessage());
                    commentInput.setText("");
                    commentInput.clearFocus();
                    hideSoftInput();
                }
                pendingPosition = -1;
            }
        });
    }

    /**
     * A reload resets page to 0, and on success clears the list, reporting the removal before the
     * insert so adapter positions stay consistent; for example, 23 items are removed at 0 and the
     * new page is inserted at 0.
     */
    public final void loadComments(final boolean reload) {
        if (reload) {
            page = 0;
        }
        VideoApi.getInstance().commentList(videoItem.id, page, 10).subscribe(new ApiCallback<CommetPage>(compositeDisposable) {
            @Override
            public void onSuccess(CommetPage result) {
                recyclerView.setLoadingMore(false);
                if (reload) {
                    final int count = Comments.this.commentList.size();
                    Comments.this.commentList.clear();
                    if (count > 0) {
                        recyclerView.getAdapter().notifyItemRangeRemoved(0, count);
                    }
                }
                // start is the list size after any clearing. For example, with 20 items on page 2,
                // a reply of 7 inserts the range (20, 7), moves page to 3 and shows the footer
                // because 7 is under 10.
                final int start = Comments.this.commentList.size();
                // A short page leaves page at its next index rather than -1, so a later load-more
                // asks once more, gets an empty list and only then sets -1.
                if (CollectionUtil.isNotEmpty(result.list)) {
                    Comments.this.commentList.addAll(result.list);
                    int size = CollectionUtil.size(result.list);
                    Comments.this.page += 1;
                    if (size < 10) {
                        if (footerHolder != null) {
                            footerHolder.setVisible(true);
                        }
                    }
                } else {
                    // -1 marks that there are no more pages
                    Comments.this.page = -1;
                    if (footerHolder != null) {
                        footerHolder.setVisible(true);
                    }
                }
                // For an empty result the count is 0.
                recyclerView.getAdapter().notifyItemRangeInserted(start, CollectionUtil.size(result.list));
                updateEmptyView();
            }

            @Override
            public void onFailure(ApiError error) {
                super.onFailure(error);
                // On failure page is left as it was, so the next load-more asks for the same page
                // again.
                recyclerView.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onInit() {
        getSwipeBackLayout().setEnableGesture(false);
        PlayerManager.getInstance().pause();
        sendText = findView(R.id.bt_send);
        sendText.setOnClickListener(this);
        backButton = findView(R.id.bt_back);
        backButton.setOnClickListener(this);
        commentInput = findView(R.id.et_comment);
        avatarView = findView(R.id.avatar);
        commentCountText = findView(R.id.comment);
        moreButton = findView(R.id.ic_more);
        moreButton.setOnClickListener(this);
        findView(R.id.ic_user).setOnClickListener(this);
        // The count comes from the video passed in and is set only here.
        commentCountText.setText(videoItem.commentNum + "");
        // The current user's avatar uses a rounded transform of radius 34.
        ImageLoader.load(this, App.instance().getAvatarUrl())
                .apply(new RequestOptions().transform(new RoundedTransform(34)).lock())
                .into(avatarView);
        String hint = getString(R.string.add_comment_hint);
        // The hint is rebuilt with size 14 over its full length; the focus listener repeats this
        // whenever it swaps between the two hints.
        commentInput.setHint(TextStyler.of(hint).textSize(14,0,hint.length()).build());
        commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Without a token, gaining focus opens Login and drops focus at once, so the send
                // button never appears for a signed-out user. Otherwise focus shows send and hides
                // back, and losing it does the reverse.
                if (NetworkUtils.isEmpty(App.instance().getToken()) && hasFocus) {
                    startFragment(Login.newInstance(1));
                    v.clearFocus();
                    return;
                }
                String text = getString(hasFocus ? R.string.comment_input_hint : R.string.add_comment_hint);
                commentInput.setHint(TextStyler.of(text).textSize(14,0,text.length()).build());
                if (hasFocus) {
                    AdViewUtils.show(sendText);
                    AdViewUtils.hide(backButton);
                } else {
                    AdViewUtils.hide(sendText);
                    AdViewUtils.show(backButton);
                }
            }
        });
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Only the IME send action is handled. Returning true consumes it, and any other
                // action returns false so default handling goes on.
                switch (keyCode) {
                    case EditorInfo.IME_ACTION_SEND:
                        // An empty field stops here; sendComment also rejects blank text.
                        if (TextUtils.isEmpty(commentInput.getText().toString())) {
                            ToastUtils.show("");
                            return true;
                        }
                        EventTracker.trackClickWithUpper("", "", videoItem.id, null);
                        sendComment();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        recyclerView = findView(R.id.recyclerview);
        // Load-more calls back() on this callback, which does nothing once page is -1.
        recyclerView.setup().setOnLoadMoreListener(new NavigationCallback() {
            @Override
            public void back() {
                if (page != -1) {
                    loadComments(false);
                }
            }
        }).setAdapter(new RecyclerView.ItemAdapter<CommentItem>(commentList = new ArrayList<>(), new RecyclerView.HolderFactory() {
            @Override
            public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {
                return new CommentViewHolder(parent, R.layout.item_comment);
            }
        }, null, new RecyclerView.HolderFactory() {
            @Override
            public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {
                // The holder is kept so the load and empty logic can show or hide the footer
                // later.
                footerHolder = new FooterViewHolder(parent, R.layout.commnet_recyler_footer);
                return footerHolder;
            }
        }));
        // Any touch on the list closes the keyboard and drops focus, and returning false lets the
        // list still scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput();
                commentInput.clearFocus();
                return false;
            }
        });
        // The first load uses reload false, with page still at 0.
        loadComments(false);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_user:
            case R.id.bt_back:
            case R.id.ic_more:
                close();
                break;
            case R.id.bt_send:
                sendComment();
                break;
            default:
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
