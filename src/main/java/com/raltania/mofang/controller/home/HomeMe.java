/*
 * Builds the profile tab of the main screen: a header filled from the remote account call, plus a
 * two-page pager of works and saved items. initViews binds the header views and routes their
 * clicks to this fragment. It then attaches the pager adapter, the tab strip and the page
 * listener, in that order. Each time the fragment becomes visible it requests the account again
 * and pushes the result through updateAccountViews. It also shows or hides the shared floating
 * dragger along with its own visibility. Header taps open login, profile or in-app browser pages,
 * and each tap is reported to the analytics helper.
 */
package com.raltania.mofang.controller.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import lib.main.app.transform.RoundedTransform;
import app.util.ImageLoader;
import lib.app.core.helper.UrlUtil;
import lib.app.core.remote.callback.ApiCallback;
import lib.mofang.common.remote.manager.RemoteManager;
import lib.base.core.net.error.ApiError;

import com.android.base.controller.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.remote.model.VmAccount;
import com.raltania.mofang.video.widget.FloatingDragger;
import com.raltania.mofang.view.ChildViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HomeMe extends BaseFragment implements View.OnClickListener {

    public static HomeMe newInstance() {
        return new HomeMe();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public boolean onBackPressed() {
        // The host is cast to MainActivity, so this fragment can only live there or the cast
        // throws; after the activity's exit handling the method always returns true.
        MainActivity mainControl = (MainActivity) getHostActivity();
        mainControl.handleBackExit();
        return true;
    }

    public ImageView profileButton; // 用户资料
    public TextView userIdText; // 帐号ID
    public TextView apprenCountText; // 徒弟数量
    public TextView gradeText; // 经验等级
    public ImageView gradeIcon; // 用户等级图标
    public TextView gradeTitleText; // 等级头衔
    public RelativeLayout identifyLayout;
    public TextView beansText; // 魔豆数量
    public RelativeLayout beanLayout;
    public RelativeLayout taskLayout;
    public RelativeLayout teamLayout;
    public ImageView avatarView; // 用户头像

    @Override
    public void initViews() {
        profileButton = findView(R.id.btn_profile);
        userIdText = findView(R.id.user_id);
        gradeText = findView(R.id.text_grade);
        gradeIcon = findView(R.id.icon_grade);
        gradeTitleText = findView(R.id.grade_title);
        identifyLayout = findView(R.id.identify_container);
        beansText = findView(R.id.bean_count);
        apprenCountText = findView(R.id.apprentice_count);
        beanLayout = findView(R.id.bean_container);
        taskLayout = findView(R.id.task_container);
        teamLayout = findView(R.id.team_container);
        avatarView = findView(R.id.avatar);
        // All clickable header views share this fragment as their listener, and onClick tells them
        // apart by view id.
        avatarView.setOnClickListener(this);
        profileButton.setOnClickListener(this);
        beanLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        teamLayout.setOnClickListener(this);

        tabLayout = findView(R.id.slidingTabLayout);
        viewPager = findView(R.id.viewPager);
        // Both child pages are created once here and stored in fragments in page order, works at 0
        // and saved items at 1, which TabPagerAdapter.getItem indexes directly.
        worksFragment = MeWorks.newInstance();
        storeFragment = MeStore.newInstance();
        fragments.add(worksFragment);
        fragments.add(storeFragment);
        // A child fragment manager is used because the pages live inside this fragment; the
        // adapter is set before initTabs so the tab strip binds to a pager that already has its
        // pages.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));

        // titles is only read for its size by the page listener; the labels actually shown on the
        // tabs come from the array in initTabs.
        titles.add("作品0");
        titles.add("收藏");

        initTabs();
        // Must run after initTabs, since getTitleView(0) needs the tab views that setViewPager
        // creates; it gives the first tab the selected style up front instead of waiting for a
        // page change.
        highlightFirstTab();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles every tab on each selection: the selected one gets size 20, the
                // highlight colour and fake bold, the others size 18, the dark colour and normal
                // weight. For example, selecting page 1 makes tab 1 large and bold and resets tab
                // 0.
                for (int i = 0; i < titles.size(); i++) {
                    if (position == i) {
                        tabLayout.getTitleView(i).setTextSize(20);
                        tabLayout.getTitleView(i).setTextColor(getColor(R.color.color_FF747E));
                        tabLayout.getTitleView(i).getPaint().setFakeBoldText(true);
                    } else {
                        tabLayout.getTitleView(i).setTextSize(18);
                        tabLayout.getTitleView(i).setTextColor(getColor(R.color.color_191818));
                        tabLayout.getTitleView(i).getPaint().setFakeBoldText(false);
                    }
                    tabLayout.requestLayout();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The account is fetched again each time the tab becomes visible, so the header is
        // refreshed whenever the user returns to it.
        loadAccount();
        // The floating dragger is a shared instance that may not exist, hence the null check; it
        // is visible only while this tab is, and onInvisible hides it with GONE.
        if (FloatingDragger.getInstance() != null)
            FloatingDragger.getInstance().setVisibility(View.VISIBLE);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (FloatingDragger.getInstance() != null)
            FloatingDragger.getInstance().setVisibility(View.GONE);
    }

    public final void loadAccount() {
        // On success the header is redrawn from the returned account; on failure only the base
        // callback handling runs, and the header keeps its previous values.
        RemoteManager.getInstance().account().subscribe(new ApiCallback<VmAccount>(this.context) {

            /**
             * 请求成功回调
             */
            @Override
            public void onSuccess(VmAccount data) {
                updateAccountViews(data);
            }

            @Override
            public void onFailure(ApiError error) {
                super.onFailure(error);
            }
        });
    }

    public final void updateAccountViews(VmAccount account) {
        // Example: userId 1024 is shown as ID1024. Numbers below go through String.valueOf because
        // TextView.setText with a plain int is taken as a string resource id.
        userIdText.setText("ID" + account.userId);
        gradeText.setText(String.valueOf(account.expGrade));
        // The identify badge is shown only when the account flag is set, and is removed from
        // layout otherwise.
        if (account.identify) {
            identifyLayout.setVisibility(View.VISIBLE);
        } else {
            identifyLayout.setVisibility(View.GONE);
        }
        beansText.setText(String.valueOf(account.beans));
        apprenCountText.setText(String.valueOf(account.apprenCount));
        // 用户头像
        ImageLoader.load(this, account.image)
                .apply(new RequestOptions().transform(new RoundedTransform(60)).lock())
                .into(avatarView);

        // curGrade 0 to 5 selects icon grade_1 to grade_6 and the matching title, so curGrade 2
        // gives grade_3; any other value leaves the icon and title as they were.
        switch (account.curGrade) {
            case 0:
                gradeIcon.setImageResource(R.mipmap.grade_1);
                gradeTitleText.setText("小小主播");
                break;
            case 1:
                gradeIcon.setImageResource(R.mipmap.grade_2);
                gradeTitleText.setText("荣耀黄金");
                break;
            case 2:
                gradeIcon.setImageResource(R.mipmap.grade_3);
                gradeTitleText.setText("荣耀钻石");
                break;
            case 3:
                gradeIcon.setImageResource(R.mipmap.grade_4);
                gradeTitleText.setText("最强王者");
                break;
            case 4:
                gradeIcon.setImageResource(R.mipmap.grade_5);
                gradeTitleText.setText("区县合伙人");
                break;
            case 5:
                gradeIcon.setImageResource(R.mipmap.grade_6);
                gradeTitleText.setText("市级合伙人");
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                // The avatar opens the login page only when the current user has no token; for a
                // logged-in user the tap does nothing beyond tracking.
                if (TextUtils.isEmpty(App.getCurrentUser().getToken())) {
                    open(Login.newInstance(1));
                }
                break;
            case R.id.btn_profile:
                open(ProfileCenter.newInstance());
                break;
            case R.id.bean_container:
                // The three web entries open the in-app browser on a page path resolved by
                // UrlUtil.getUrl, each with a fixed title.
                BrowserActivity.open(getActivity(), UrlUtil.getUrl("bean.html"), "我的魔豆");
                break;
            case R.id.task_container:
                BrowserActivity.open(getActivity(), UrlUtil.getUrl("taskCenter.html"),"任务中心");
                break;
            case R.id.team_container:
                BrowserActivity.open(getActivity(), UrlUtil.getUrl("mine.html"),"我的团队");
                break;

        }
        // Runs after the switch on every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public MeWorks worksFragment;
    public MeStore storeFragment;

    /**
     * Pages in adapter order, filled once in initViews.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public ChildViewPager viewPager;
    public SlidingTabLayout tabLayout;

    /**
     * An inner, non-static class, so getItem can read the enclosing fragment's list.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two pages added in initViews; adding a page means
            // changing this count, the fragments list and the tab titles together.
            return 2;
        }
    }

    public final void highlightFirstTab() {
        viewPager.setCurrentItem(0);
        tabLayout.getTitleView(0).setTextSize(20);
        tabLayout.getTitleView(0).setTextColor(getColor(R.color.color_FF747E));
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    public final void initTabs() {
        // One label per page, in the same order as the fragments list.
        String[] tabTitles = {"作品", "收藏"};
        tabLayout.setViewPager(viewPager, tabTitles);
    }

}
