/*
 * Builds one tab view per MainTab from MainTabManager and shows the matching page in a child
 * fragment container. Clicking a tab other than the selected one runs onTabSelect, which hides
 * every cached page, creates and adds the tab's page through pageFor on its first visit, shows it
 * and commits at once; reselecting does nothing. The notify_reward argument, which SplashAd passes
 * on, picks the task tab as the first page.
 */
package com.raltania.mofang.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.raltania.mofang.R;
import com.raltania.mofang.controller.home.HomeMessage;
import com.raltania.mofang.controller.home.HomeTask;
import com.raltania.mofang.controller.home.HomeProfile;
import com.raltania.mofang.controller.home.HomeVideo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.feed.MainTab;
import app.ui.feed.MainTabManager;
import lib.app.core.helper.UrlUtil;
import ui.tab.api.OnTabSelectListener;

/**
 * The main screen: the tab bar of {@link MainTabManager} and the page of the selected tab. Pages
 * are made when their tab is first selected and kept while others show.
 */
public class MainFragment extends BaseFragment implements OnTabSelectListener {

    public static final String ARG_NOTIFY_REWARD = "notify_reward";

    private final MainTabManager tabManager = new MainTabManager();
    private final Map<MainTab, BaseFragment> pages = new HashMap<>();
    /**
     * Starts at -1 so the first selection, made in initView, is never taken as a reselect.
     */
    private int selected = -1;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /** The main screen that first shows the task tab, where a notified reward is collected. */
    public static MainFragment newInstance(boolean notifyReward) {
        // Example: newInstance(true) stores notify_reward true, so initView opens on the TASK tab
        // instead of index 0.
        MainFragment fragment = newInstance();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NOTIFY_REWARD, notifyReward);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns itself, so callers such as SplashAd get it typed as BaseFragment.
     */
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        ViewGroup tabBar = findView(R.id.tab_bar);
        List<MainTab> tabs = tabManager.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_main_tab, tabBar, false);
            ((ImageView) item.findViewById(R.id.tab_icon)).setImageResource(tabs.get(i).getResId());
            ((TextView) item.findViewById(R.id.tab_label)).setText(tabs.get(i).getLabel());
            // A final copy of i for the click lambda, which compares it with selected at click
            // time.
            final int position = i;
            item.setOnClickListener(v -> {
                if (position == selected) {
                    onTabReselect(position);
                } else {
                    onTabSelect(position);
                }
            });
            tabBar.addView(item);
        }
        boolean notifyReward = getArguments() != null && getArguments().getBoolean(ARG_NOTIFY_REWARD);
        // TASK must be in the tab list: otherwise indexOf gives -1 and onTabSelect's get throws.
        onTabSelect(notifyReward ? tabs.indexOf(MainTab.TASK) : 0);
    }

    /** The page of a tab, or null for a tab that has none. */
    static BaseFragment pageFor(MainTab tab) {
        // Each call makes a fresh page, so onTabSelect caches the result; a null page leaves the
        // container empty for that tab.
        switch (tab) {
            case HOME:
                return HomeVideo.newInstance();
            case GAME:
                return InstallWin.newInstance(UrlUtil.pageUrl("game.html"));
            case TASK:
                return HomeTask.newInstance();
            case MESSAGE:
                return HomeMessage.newInstance();
            case PROFILE:
                return HomeProfile.newInstance();
            default:
                return null;
        }
    }

    @Override
    public void onTabSelect(int position) {
        ViewGroup tabBar = findView(R.id.tab_bar);
        // Tab bar children are matched to tabs by index, in the order initView added them.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == position);
        }
        MainTab tab = tabManager.getTabs().get(position);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (BaseFragment page : pages.values()) {
            transaction.hide(page);
        }
        BaseFragment page = pages.get(tab);
        // A page is created and added only on its tab's first selection; later selections reuse
        // the cached page and keep its state.
        if (page == null && (page = pageFor(tab)) != null) {
            pages.put(tab, page);
            transaction.add(R.id.main_container, page);
        }
        if (page != null) {
            transaction.show(page);
        }
        // Runs synchronously so the pages and selected agree when this returns, and does not throw
        // if state was already saved, though such changes may not survive a restore.
        transaction.commitNowAllowingStateLoss();
        selected = position;
    }

    @Override
    public void onTabReselect(int position) {
    }
}
