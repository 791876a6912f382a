/*
 * A linear layout manager paired with a PagerSnapHelper, so scrolling settles on one item at a
 * time. It keeps the selected position to report page changes. The first completed layout with
 * children selects 0. Each idle scroll compares the snapped item with the selected one.
 * scrollToPosition sets the new position at once and reports it after a post. On each change the
 * old page is released before the new one is selected.
 */
package com.raltania.mofang.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays a list out as full pages that snap one at a time, and tells which page is shown and
 * which one left.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnViewPagerListener {
        /** The first page is laid out. */
        default void onInit() {
        }

        default void onInitComplete() {
        }

        void onPageSelected(int position, boolean isBottom, View view);

        void onPageRelease(boolean isNext, int position, View view);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    /**
     * Stays NO_POSITION until the first layout with children, which marks that the init callbacks
     * have not run yet.
     */
    private int selected = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // The helper installs itself as the fling listener, and attaching where a listener is
        // already set throws, so a re-attach skips this step.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (selected == RecyclerView.NO_POSITION && getChildCount() > 0 && listener != null) {
            selected = 0;
            listener.onInit();
            listener.onInitComplete();
            // isBottom is true only when the list holds exactly one item.
            listener.onPageSelected(0, getItemCount() == 1, getChildAt(0));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        View view = snapHelper.findSnapView(this);
        if (view == null) {
            return;
        }
        int position = getPosition(view);
        if (position != selected) {
            if (selected != RecyclerView.NO_POSITION) {
                // isNext is true when the new position comes after the old one, for example when
                // moving from 2 to 3.
                listener.onPageRelease(position > selected, selected, findViewByPosition(selected));
            }
            selected = position;
            listener.onPageSelected(position, position == getItemCount() - 1, view);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        if (recyclerView != null && listener != null && position != selected && position < getItemCount()) {
            int previous = selected;
            // selected changes before the post, so a scroll that settles in the meantime already
            // sees the new position. The callbacks run after this call returns, and
            // findViewByPosition returns null for a position that is not laid out yet.
            selected = position;
            recyclerView.post(() -> {
                if (previous != RecyclerView.NO_POSITION) {
                    listener.onPageRelease(position > previous, previous, findViewByPosition(previous));
                }
                listener.onPageSelected(position, position == getItemCount() - 1, findViewByPosition(position));
            });
        }
    }
}
