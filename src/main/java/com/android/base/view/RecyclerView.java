/*
 * A RecyclerView with a default linear layout, a grid option, pull-to-refresh through a
 * SwipeRefreshLayout parent, and a load-more callback that runs when a downward scroll reaches the
 * end. ItemAdapter puts an optional header before and an optional footer after its items and makes
 * holders through HolderFactory. Each holder runs its init hooks once and its bind hooks on every
 * bind, and turns clicks into onItemClick calls with the adapter position.
 */
package com.android.base.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

import base.callback.NavigationCallback;

/**
 * A list with a linear or grid layout, pull-to-refresh through an enclosing
 * {@link SwipeRefreshLayout}, and a load-more callback when the last item scrolls into view. Its
 * items are shown by an {@link ItemAdapter} whose holders a {@link HolderFactory} makes.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {

    private NavigationCallback loadMoreCallback;
    /**
     * Set by the caller while a load is running; while it is true, reaching the end calls nothing.
     */
    private boolean loadingMore;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull android.support.v7.widget.RecyclerView view, int dx, int dy) {
                // Runs on each downward scroll event that ends at the bottom, so without
                // setLoadingMore(true) the callback can run several times for one load. An upward
                // scroll, or a list that cannot scroll, does not trigger it.
                if (dy > 0 && !loadingMore && loadMoreCallback != null && !canScrollVertically(1)) {
                    loadMoreCallback.back();
                }
            }
        });
    }

    public RecyclerView setup() {
        // Keeps a layout manager that is already set, such as one from asGrid or the layout file.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        return this;
    }

    public RecyclerView prepare() {
        return setup();
    }

    public RecyclerView asGrid(int spanCount) {
        // Replaces any current layout manager; calling setup afterwards keeps the grid.
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        return this;
    }

    public ItemAdapter<?> adapter() {
        // The cast fails for an adapter of another class; with no adapter the result is null.
        return (ItemAdapter<?>) getAdapter();
    }

    public RecyclerView setLoadMoreCallback(NavigationCallback callback) {
        loadMoreCallback = callback;
        return this;
    }

    public RecyclerView setOnLoadMoreListener(NavigationCallback callback) {
        return setLoadMoreCallback(callback);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public RecyclerView setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        ViewParent parent = getParent();
        // Takes effect only when the direct parent is a SwipeRefreshLayout, so the view must
        // already be inside it; otherwise nothing is set.
        if (parent instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) parent).setOnRefreshListener(listener);
        }
        return this;
    }

    public RecyclerView setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        return setRefreshListener(listener);
    }

    /** Makes the holder of one view type. */
    public interface HolderFactory {
        BaseHolder create(ViewGroup parent, int viewType);
    }

    /**
     * Shows a list of items, with an optional header and footer holder around them.
     */
    public static class ItemAdapter<T> extends Adapter<BaseHolder> {

        /**
         * Negative, so they cannot clash with view type 0, which all item rows use.
         */
        public static final int TYPE_HEADER = -100;
        public static final int TYPE_FOOTER = -101;

        private final List<T> items;
        private final HolderFactory factory;
        private final HolderFactory headerFactory;
        private final HolderFactory footerFactory;

        public ItemAdapter(List<T> items, HolderFactory factory) {
            this(items, factory, null, null);
        }

        public ItemAdapter(List<T> items, HolderFactory factory, HolderFactory headerFactory, HolderFactory footerFactory) {
            this.items = items;
            this.factory = factory;
            this.headerFactory = headerFactory;
            this.footerFactory = footerFactory;
        }

        public List<T> getItems() {
            return items;
        }

        public List<T> getDataList() {
            return items;
        }

        public List<T> getData() {
            return items;
        }

        /**
         * At most one header row; when present, it shifts every item down by one position.
         */
        private int headerCount() {
            return headerFactory == null ? 0 : 1;
        }

        /** The item shown at an adapter position, or null for the header, the footer or a stale one. */
        public T itemAt(int position) {
            // Example with a header, a footer and three items: the count is 5 and position 0 is
            // the header. Positions 1 to 3 map to items 0 to 2, and position 4 gives index 3, past
            // the list, so the result is null.
            int index = position - headerCount();
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }

        @Override
        public int getItemCount() {
            return items.size() + headerCount() + (footerFactory == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            // The header check comes first, so with a header, a footer and no items, position 0 is
            // the header and position 1 the footer.
            if (headerFactory != null && position == 0) {
                return TYPE_HEADER;
            }
            return footerFactory != null && position == getItemCount() - 1 ? TYPE_FOOTER : 0;
        }

        @NonNull
        @Override
        public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return createHolder(headerFactory, parent, viewType);
            }
            return createHolder(viewType == TYPE_FOOTER ? footerFactory : factory, parent, viewType);
        }

        public BaseHolder createHolder(HolderFactory holderFactory, ViewGroup parent, int viewType) {
            BaseHolder holder = holderFactory.create(parent, viewType);
            // Set before the init hooks, so they can already reach the adapter, for example
            // through getItem.
            holder.adapter = this;
            // The init hooks run here at creation; the initialised flag in BaseHolder stops the
            // later call in bindHooks from running them again.
            holder.initHooks();
            return holder;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull BaseHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
            // The position passed on is the adapter position, header included; subclasses turn it
            // into an item with getItem.
            holder.adapter = this;
            holder.bindHooks(position);
        }
    }

    /**
     * A holder of one item view. It is its views' click listener: a click reaches
     * {@link #onItemClick(int, int, View)} with the position and the view's id, and a click on the
     * whole item also {@link #onItemClick(int, int)} with the position and view type.
     */
    public static class BaseHolder extends ViewHolder implements View.OnClickListener {

        /**
         * Set by the adapter at creation and on each bind; until then it is null, and getItem
         * returns null.
         */
        ItemAdapter<?> adapter;
        private boolean initialised;

        public BaseHolder(ViewGroup parent, int layoutRes) {
            this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        }

        public BaseHolder(View itemView) {
            super(itemView);
            // Only the item view is wired here. Other views reach onClick only when a subclass
            // registers the holder as their listener.
            itemView.setOnClickListener(this);
        }

        /**
         * Runs the four init hooks once per holder, in this order.
         */
        void initHooks() {
            if (!initialised) {
                initialised = true;
                initView();
                initViews();
                onInitView();
                findViews();
            }
        }

        void bindHooks(int position) {
            // Covers a holder that is bound before any init call; then the four bind hooks run in
            // order with the adapter position.
            initHooks();
            bindData(position);
            bind(position);
            onBindView(position);
            onBind(position);
        }

        public void initView() {
        }

        public void initViews() {
        }

        public void onInitView() {
        }

        public void findViews() {
        }

        public void bindData(int position) {
        }

        public void bind(int position) {
        }

        public void onBindView(int position) {
        }

        public void onBind(int position) {
        }

        public Object getItem(int position) {
            // Takes the adapter position, header included, so a header holder asking for position
            // 0 gets null.
            return adapter == null ? null : adapter.itemAt(position);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(int id) {
            return (V) itemView.findViewById(id);
        }

        public <V extends View> V findItemView(int id) {
            return findView(id);
        }

        public <V extends View> V find(int id) {
            return findView(id);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 while the holder is being removed or adapter changes are
            // pending; getItem then returns null.
            onItemClick(getAdapterPosition(), v.getId(), v);
        }

        public void onItemClick(int position, int id, View v) {
            // A click on a child view stops here; only the item view itself goes on to the
            // two-argument onItemClick.
            if (v == itemView) {
                onItemClick(position, getItemViewType());
            }
        }

        public void onItemClick(int position, int viewType) {
        }

        public void onItemEvent(int position, int viewType) {
        }
    }
}
