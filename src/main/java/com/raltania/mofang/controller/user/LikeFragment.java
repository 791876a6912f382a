/*
 * Shows a paged two-column grid of the videos the user liked. onInit builds the list and then
 * loads the first page. Each later page is requested by the list's load-more callback. A non-empty
 * response is appended to videos, which holds the raw items handed to the player, and to
 * likeItems, which holds the mapped feed items the adapter shows. Only a non-empty response
 * advances page. Tapping a cell opens PlayFragment with the page counter, the tapped position and
 * the videos list.
 */
package com.raltania.mofang.controller.user;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.app.main.feed.item.FeedItem;
import core.app.main.feed.item.VideoFeedItem;
import app.util.ImageLoader;
import core.app.main.helper.VideoItemMapper;
import app.analytics.event.EventTracker;
import app.remote.api.VideoApi;
import lib.app.core.remote.callback.ApiCallback;
import c.m.a.o.ui.AlternatingSpacingDecoration;
import lib.base.core.net.error.ApiError;
import base.callback.NavigationCallback;
import lib.base.core.util.LoadingView;
import lib.base.core.util.LogUtil;

import com.android.base.controller.BaseFragment;
import com.android.base.view.CHGridLayoutManager;
import com.android.base.view.RecyclerView;
import com.raltania.mofang.R;
import com.raltania.mofang.controller.video.PlayFragment;
import com.raltania.mofang.model.VideoItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LikeFragment extends BaseFragment {
	public RecyclerView recyclerView;
	public RecyclerView.ItemAdapter adapter;
	public AlternatingSpacingDecoration spaceDecoration;
	public List<FeedItem> likeItems = new ArrayList<>();
	public LoadingView loader;
	/**
	 * Starts at 0 and counts the non-empty pages received, so it is always the index of the next
	 * page to request.
	 */
	public int page;
	public ArrayList<VideoItem> videos = new ArrayList<>();

	public static LikeFragment newInstance() {
		return new LikeFragment();
	}

	@Override
	public int layoutId() {
		return R.layout.fragment_likes_history;
	}

	public final void initViews() {
		recyclerView = findView(R.id.recycler_view);

		loader = getLoadingView();
		loader.setText("");

		spaceDecoration = new AlternatingSpacingDecoration(1, false);
		recyclerView.addItemDecoration(spaceDecoration);

		GridLayoutManager layoutManager = new CHGridLayoutManager(getActivity(), 2);
		// Every position takes one span, so each item fills one of the two columns.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return 1;
			}
		});

		recyclerView.setLayoutManager(layoutManager);

		// The refresh listener only logs. The list grows through the load-more callback below.
		recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				LogUtil.print("refresh");
			}
		}).setLoadMoreCallback(new NavigationCallback() {
			@Override
			public void back() {
				loadPage();
			}
		});

		adapter = new RecyclerView.ItemAdapter(likeItems, new RecyclerView.HolderFactory() {
			@Override
			public RecyclerView.BaseHolder create(ViewGroup parent, int type) {
				return new VideoViewHolder(parent, R.layout.layout_video_item_version3);
			}
		}) {
			@Override
			public int getItemViewType(int position) {
				// The view type comes from each feed item's own getType value.
				return ((FeedItem) getData().get(position)).getType();
			}

			@Override
			public RecyclerView.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				// Only the video type (101) gets the video holder
				if (viewType != 101) {
					return super.onCreateViewHolder(parent, viewType);
				}

				return createHolder(new RecyclerView.HolderFactory() {
					@Override
					public RecyclerView.BaseHolder create(ViewGroup parent, int type) {
						return new VideoViewHolder(parent, R.layout.layout_video_item_version3);
					}
				}, parent, viewType);
			}

			@Override
			public void onViewAttachedToWindow(@NonNull RecyclerView.BaseHolder holder) {
				super.onViewAttachedToWindow(holder);
			}
		};
		recyclerView.setAdapter(adapter);
	}

	public final void loadPage() {
		// Requests ten items from the page index currently held in page.
		VideoApi.getInstance().getLikedVideos(page, 10).subscribe(new ApiCallback<List<VideoItem>>(context) {
			@Override
			public void onError(ApiError e) {
				super.onError(e);
			}

			@Override
			public void onSuccess(List<VideoItem> videoItems) {
				// An empty response leaves page unchanged, so the next load-more asks for the same
				// page again. On the first page it switches to the empty layout.
				if (videoItems.isEmpty()) {
					updateEmptyView();
				} else {
					page++;
					videos.addAll(videoItems);
					// Taking the size before appending makes the insert notice cover exactly the
					// new rows. For example, with 10 rows shown and 10 more mapped, the insert
					// starts at 10 and covers 10 rows.
					int size = likeItems.size();
					likeItems.addAll(VideoItemMapper.map(videoItems, LikeFragment.this));
					// The null check keeps a response that arrives before the adapter exists from
					// touching it.
					if (adapter != null) {
						adapter.notifyItemRangeInserted(size, likeItems.size() - size);
					}

					updateEmptyView();
				}
			}
		});
	}

	public final void updateEmptyView() {
		// The empty layout's image, colors and texts are set each time it is shown, and the grid
		// is hidden while it is visible.
		if (likeItems.isEmpty()) {
			recyclerView.setVisibility(View.GONE);
			findView(R.id.layout_likes_empty).setVisibility(View.VISIBLE);
			ImageView imageView = findView(R.id.empty_video_image);
			imageView.setImageResource(R.mipmap.like_empty);
			TextView title = findView(R.id.empty_title);
			title.setTextColor(getColor(R.color.color306bc5));
			title.setText("暂无喜欢的内容");
			TextView desc = findView(R.id.empty_desc);
			desc.setTextColor(getColor(R.color.color33334F6C));
			desc.setText("快去点赞你喜欢的视频吧");
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			findView(R.id.layout_likes_empty).setVisibility(View.GONE);
		}
	}

	@Override
	public void onInit() {
		// The views and the adapter must exist before loadPage, since its callback notifies the
		// adapter and toggles recyclerView.
		initViews();

		loadPage();

		EventTracker.trackPageView("");
	}

	public class VideoViewHolder extends RecyclerView.BaseHolder {
		public RelativeLayout container;
		public ImageView coverView;
		public TextView likeCountView;
		public TextView titleView;

		public VideoViewHolder(ViewGroup parent, int layout) {
			super(parent, layout);
		}

		@Override
		public void findViews() {
			container = (RelativeLayout) find(R.id.container);
			coverView = (ImageView) find(R.id.cover);
			titleView = (TextView) find(R.id.title);
			likeCountView = (TextView) find(R.id.feed_index_like);
		}

		@Override
		public void bind(int position) {
			FeedItem feedItem = (FeedItem) getItem(position);

			// Items that are not video feed items keep their old views, but they still get the
			// click listener below.
			if (feedItem instanceof VideoFeedItem) {
				bindVideo(((VideoFeedItem) feedItem));
			}

			container.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// The call passes the page counter, which is already one past the last loaded
					// page, along with the tapped position and the whole videos list.
					LikeFragment.this.open(PlayFragment.newInstance(1000,
							page, position, videos, 0));

					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}

		public void bindVideo(VideoFeedItem item) {
			ImageLoader.load(LikeFragment.this, item.getCoverUrl()).into(coverView);

			String countStr;
			// Counts above 10000 are divided by 10000 as a double before formatting, so 25000
			// becomes 2.5. A count of exactly 10000 takes the plain path.
			if (item.getLikeCount() > 10000L) {
				countStr = String.format(Locale.CHINA, "", item.getLikeCount() / 10000D);
			} else {
				countStr = item.getLikeCount() + "";
			}

			likeCountView.setText(countStr);
			// The selected state mirrors whether the item is liked, so the layout can style liked
			// counts differently.
			likeCountView.setSelected(item.isLiked());

			titleView.setText(item.getTitle());
		}
	}
}
