/*
 * Base page that wraps its layout in a swipe-back root with a loading view on top and runs the
 * init hooks once the view exists. It turns resume, pause, hide and pager visibility into one
 * shown state that it passes down to its child pages. Opening, replacing and closing pages go
 * through the host BaseActivity's navigator. A result set with setResult reaches the page listener
 * when the page is destroyed, and Rx subscriptions added to disposables end when the view is
 * destroyed.
 */
package com.android.base.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;

import com.android.base.R;
import com.android.base.view.SwipeBackLayout;

import app.navigation.Page;
import app.navigation.Page.PageArgs;
import app.navigation.Page.PageListener;
import common.base.app.ui.Titlebar;
import io.reactivex.disposables.CompositeDisposable;
import lib.base.core.util.LoadingView;

/**
 * A page: its layout is {@link #layoutId()}, its views are set up in the init hooks once the view
 * exists, it is told when it shows and hides, and it opens and closes pages through the
 * navigator of its activity.
 */
public abstract class BaseFragment extends Fragment implements Page {

    public Context context;
    public final BaseFragment host = this;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * compositeDisposable and disposableGroup are the same object as disposables.
     */
    public final CompositeDisposable compositeDisposable = disposables;
    public final CompositeDisposable disposableGroup = disposables;
    /**
     * Handed to the page listener in onDestroy; it is null unless setResult was called.
     */
    public Object result;
    public Titlebar.Builder titleBar;
    public Titlebar.OnBackListener onBackListener;

    private SwipeBackLayout rootView;
    private View contentView;
    private LoadingView loadingView;
    private boolean shown;
    private PageListener pageListener;

    public abstract int layoutId();

    /** Called by the factory methods before the page is handed out. */
    public void prepare() {
        // Gives the page a non-null arguments bundle, so callers can put values into
        // getArguments() without a check.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    public void initArguments() {
        prepare();
    }

    public void initLifecycle() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Swiping the page away calls close, the same as the back action.
        rootView = new SwipeBackLayout(inflater.getContext(), this::close);
        // Inflated without attaching, so the layout's own layout params apply inside the swipe
        // root.
        contentView = inflater.inflate(layoutId(), rootView, false);
        rootView.addView(contentView);
        // Added after the content, so the loading view draws over it and fills the page.
        loadingView = new LoadingView(inflater.getContext());
        rootView.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in this order each time the view is created.
        initView();
        initViews();
        onInitView();
        onInit();
        initData();
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void onInitView() {
    }

    public void onInit() {
    }

    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // All four visibility signals go through dispatchShown, which ignores repeats, so onShow
        // and onHide fire only on a real change.
        dispatchShown(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchShown(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchShown(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchShown(isVisibleToUser);
    }

    /** A page shows while it is resumed, not hidden, and its parent page, if any, shows; its child pages follow it. */
    private void dispatchShown(boolean show) {
        Fragment parent = getParentFragment();
        // Example: a child page in a pager whose user-visible hint is false stays hidden even when
        // resumed. When the hint turns true and its parent page shows, onShow and then onVisible
        // run. Calls made before the page is resumed leave visible and shown both false, so they
        // return at once.
        boolean visible = show && isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof BaseFragment) || ((BaseFragment) parent).shown);
        if (visible == shown) {
            return;
        }
        shown = visible;
        if (visible) {
            onShow();
            onVisible();
        } else {
            onHide();
            onInvisible();
        }
        // Children check their own state against this page's new shown value. Hiding a parent
        // therefore hides each BaseFragment child below it, while showing it lets only the
        // children that are visible themselves show.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).dispatchShown(visible);
            }
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onPageResume() {
    }

    /** A function that the page's JS bridge asked for; pages with a bridge handle theirs. */
    public void onEventArrive(String func) {
    }

    /** True when the page handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public Page setPageListener(PageListener listener) {
        pageListener = listener;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageListener != null) {
            // The result is wrapped in PageArgs and is sent only when a listener was set.
            pageListener.onResult(new PageArgs(result));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, ends the current subscriptions but leaves the composite usable,
        // so a page whose view is rebuilt can add new ones.
        disposables.clear();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Searches only the inflated layout, not the swipe root or the loading view; it returns
        // null before onCreateView.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public ViewStub findViewStub(int id) {
        return findView(id);
    }

    public View getContentView() {
        return contentView;
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public LoadingView loading() {
        return loadingView;
    }

    public LoadingView getStatusView() {
        return loadingView;
    }

    public LoadingView getPage() {
        return loadingView;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return rootView;
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    public int colorOf(int colorRes) {
        return getColor(colorRes);
    }

    public BaseActivity getBaseActivity() {
        // The host must be a BaseActivity or the cast throws; the result is null before attach.
        return (BaseActivity) getActivity();
    }

    public BaseActivity getHostActivity() {
        return getBaseActivity();
    }

    public BaseActivity hostActivity() {
        return getBaseActivity();
    }

    public BaseActivity activity() {
        return getBaseActivity();
    }

    public Activity getAttachedActivity() {
        return getActivity();
    }

    public CompositeDisposable disposables() {
        return disposables;
    }

    /** The navigator of the pages beside this page's parent page, or of the activity's pages. */
    public Navigator getNavigator() {
        // A child page gets a new Navigator over the manager that holds its parent page. The
        // wrapper keeps no state besides the manager, so making a fresh one on each call loses
        // nothing.
        Fragment parent = getParentFragment();
        return parent == null ? getBaseActivity().navigator : new Navigator(parent.getFragmentManager());
    }

    public Page open(Page page) {
        // Always uses the activity's navigator and container, so even a child page opens its page
        // full-screen on top of the activity's stack, hiding the current page.
        getBaseActivity().navigator.startForResult(page, getBaseActivity().getNavContainer());
        return page;
    }

    public void startFragment(Page page) {
        open(page);
    }

    @Override
    public void start(Page page) {
        open(page);
    }

    public void replace(Page fragment) {
        // Empties the activity's back stack first, so the new page becomes the only one.
        getBaseActivity().navigator.replace(fragment, getBaseActivity().getNavContainer());
    }

    /** Closes this page; the activity finishes when it was its only page. */
    public void close() {
        if (getActivity() == null) {
            return;
        }
        // Hides the keyboard while the view still exists, before the page leaves.
        hideSoftInput();
        Navigator navigator = getBaseActivity().navigator;
        // pop succeeds only when this page is the top of the back stack. A root page that is on
        // screen finishes the activity instead, and a page that is neither does nothing.
        if (!navigator.pop(this) && navigator.getCurrentFragment() == this) {
            getActivity().finish();
        }
    }

    public void goBack() {
        close();
    }

    public void back() {
        close();
    }

    public void exitApp() {
        if (getActivity() != null) {
            // finishAffinity closes this activity and those below it in the same task.
            getActivity().finishAffinity();
        }
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setTitleBarVisible(boolean visible) {
        // Prefers the title bar builder's view, else the layout's titleBar view; with neither,
        // nothing changes.
        View bar = titleBar != null ? titleBar.getView() : findView(R.id.titleBar);
        if (bar != null) {
            bar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void hideSoftInput() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the page's window token; it does nothing once the view is gone.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
