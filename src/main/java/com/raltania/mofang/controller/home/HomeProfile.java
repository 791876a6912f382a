/*
 * Profile tab screen: each time the fragment is shown it fetches the account from UserApi and
 * binds balance, nicknames, invite code and a rounded avatar, then fetches the shortcut list from
 * MainApi into a RecyclerView of KingKongHolder rows. In visitor mode it also reveals the like
 * card and cardLayout and loads a native ad popup. Banner auto-rotation is a loop between the page
 * listener and bannerHandler: each page selection posts a delayed message, and handling it redraws
 * the indicator dots and moves the pager on, which selects a page again. onDestroyView ends the
 * loop and destroys the ad, and onClick routes taps by view id to web pages, login, settings or
 * the guide.
 */
package com.raltania.mofang.controller.home;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.base.core.net.error.ApiError;
import lib.base.core.util.AdViewUtils;
import lib.base.core.util.ClipboardUtils;
import lib.base.core.util.ToastUtils;
import ad.loader.NativeAdLoader;
import c.m.a.n.env.EnvFlags;
import app.main.core.common.AppSettings;
import app.util.ImageLoader;
import lib.main.app.helper.UrlRouter;
import lib.app.core.helper.UrlUtil;
import app.analytics.event.EventTracker;
import lib.main.app.transform.RoundedTransform;
import app.remote.api.MainApi;
import app.remote.api.UserApi;
import lib.app.core.remote.callback.ApiCallback;
import com.bumptech.glide.request.RequestOptions;

import com.android.base.application.BaseApp;
import com.android.base.controller.BaseFragment;
import com.android.base.view.RecyclerView;
import com.android.base.view.radius.RadiusRelativeLayout;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.guide.BrowserGuide;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.SettingActivity;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.controller.user.LikeFragment;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.model.Banner;
import com.raltania.mofang.model.KingKong;
import com.raltania.mofang.remote.model.VmAccount;

import java.util.ArrayList;

public class HomeProfile extends BaseFragment implements View.OnClickListener {
    /**
     * Holds only the newest loader created by showPopup, so the next showPopup or onDestroyView
     * can destroy it.
     */
    public NativeAdLoader popup;
    /**
     * Revealed when the ad data arrives and hidden again, with popupAnchor, when the user dislikes
     * the ad.
     */
    public ViewGroup popupContainer;
    /**
     * Passed to NativeAdLoader.create as the view the popup ad is built in.
     */
    public ViewGroup popupAnchor;
    /**
     * Shown only in visitor mode by onShow and hidden otherwise.
     */
    public RadiusRelativeLayout cardLayout;

    public static HomeProfile newInstance() {
        return new HomeProfile();
    }

    @Override
    public int layoutId() {
        return R.layout.fg_mine_page;
    }

    @Override
    public boolean onBackPressed() {
        ((MainActivity) hostActivity()).handleBackExit();
        return true;
    }

    public TextView nameText;
    public TextView inviteText;
    /**
     * Resolves to the same view as inviteText, since both use R.id.invite_copy_button.
     */
    public TextView inviteCopyButton;
    public TextView nicknameText;
    public TextView balanceText;
    public ImageView avatar;
    public TextView helpText;
    public TextView settingsText;
    public RecyclerView kingKongList;
    public ViewPager bannerPager;
    public LinearLayout indicatorLayout;
    /**
     * Read by bannerHandler and the page listener; auto-rotation runs only when it holds more than
     * one banner.
     */
    public ArrayList<Banner> banners;
    /**
     * Message what 1 is the only one handled; its obj is the pager position passed by
     * onPageSelected.
     */
    public Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    // Unboxes the Integer put in message.obj by onPageSelected.
                    int pos = (int) msg.obj;
                    if (indicatorLayout != null) {
                        // Rebuilds every dot on each tick: with 3 banners and pos 1, the second
                        // dot gets the current drawable and the other two the normal one, each
                        // padded 15 px on the left.
                        indicatorLayout.removeAllViews();
                        for (int i = 0; i < banners.size(); i++) {
                            ImageView bannerImageView = new ImageView(getContext());
                            if (pos == i) {
                                bannerImageView.setImageResource(R.drawable.banner_indicator_cur);
                            } else {
                                bannerImageView.setImageResource(R.drawable.banner_indicator_normal);
                            }
                            bannerImageView.setPadding(15, 0, 0, 0);
                            indicatorLayout.addView(bannerImageView);
                        }
                    }
                    // Advances with wrap-around: with 3 banners, pos 2 becomes 3, which is at
                    // least the size, so it resets to 0.
                    if (++pos >= banners.size()) {
                        pos = 0;
                    }
                    // Selecting the new page makes onPageSelected post the next delayed message,
                    // which keeps the loop going.
                    bannerPager.setCurrentItem(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public final void loadUserInfo() {
        UserApi.getInstance().getUserPage()
                .subscribe(new ApiCallback<VmAccount>(disposables) {
                    @Override
                    public void onSuccess(VmAccount vmAccount) {
                        // Each call returns the current user, so the values are applied in order:
                        // photo and gold are stored before the balance and invite views are bound.
                        App.getCurrentUser()
                                .setPhotoUrl(vmAccount.photoUrl)
                                .setGold(vmAccount.goldAmount)
                                .bindGoldAmount(balanceText)
                                .bindNickName(nicknameText)
                                .bindInviteView(inviteText)
                                .setNickName(TextUtils.isEmpty(App.getCurrentUser().getToken()) ? "" : vmAccount.nickName)
                                .bindNickName(nameText);

                        // Rounds the avatar corners with a radius of 48, and lock() keeps these
                        // Glide options from being modified after this point.
                        RequestOptions options = new RequestOptions()
                                .transform(new RoundedTransform(48)).lock();
                        ImageLoader.load(HomeProfile.this, vmAccount.photoUrl)
                                .apply(options)
                                .into(avatar);
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        super.onFailure(e);
                    }
                });
    }

    public final void loadKingKongList() {
        MainApi.getInstance().getKingKongList()
                .subscribe(new ApiCallback<ArrayList<KingKong>>(null) {
                    @Override
                    public void onSuccess(ArrayList<KingKong> kingKongs) {
                        // A null or empty result leaves whatever adapter the list already has in
                        // place.
                        if (kingKongs != null && !kingKongs.isEmpty()) {
                            kingKongList.prepare();
                            kingKongList.setAdapter(new RecyclerView.ItemAdapter(kingKongs, new RecyclerView.HolderFactory(){
                                @Override
                                public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {
                                    return new KingKongHolder(parent, R.layout.item_king_kong);
                                }
                            }));
                        }
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        super.onFailure(e);
                    }
                });
    }

    public final void showPopup() {
        // Width is the screen width converted with pxToDp minus 40, for example 360 becomes 320,
        // and the height is 280.
        NativeAdLoader loader = NativeAdLoader.create(this,"", 0
                , popupAnchor, EnvFlags.profilePopupCode
                , AdViewUtils.pxToDp(BaseApp.getInstance().getResources(), AdViewUtils.getScreenWidth()) - 40
                , 280);
        // Disliking the ad hides both the anchor and the container.
        loader.setDislikeListener(reason -> AdViewUtils.hide(popupAnchor, popupContainer));
        // The container stays hidden until ad data is delivered.
        loader.setAdLoadCallback((CAdData adData) -> AdViewUtils.show(popupContainer));
        loader.load();
        // The new loader starts loading before the previous one is destroyed, so the old ad stays
        // until its replacement is requested.
        if (popup != null) {
            popup.destroy(); // the earlier show's ad goes
        }
        popup = loader;
    }

    @Override
    public void onDestroyView() {
        if (popup != null) {
            popup.destroy();
        }
        if (bannerHandler != null) {
            // Drops any pending rotation tick so it cannot touch the views after they are torn
            // down.
            bannerHandler.removeMessages(1);
            bannerHandler.removeCallbacks(null);
            // With the field null, the null check in onPageSelected stops any further ticks being
            // posted.
            bannerHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initViews() {
        EventTracker.trackPageView("");

        inviteCopyButton = findView(R.id.invite_copy_button);
        findView(R.id.mall_text).setOnClickListener(this);
        helpText = findView(R.id.invitation_text);
        settingsText = findView(R.id.setting_text);
        findView(R.id.gold_arrow).setOnClickListener(this);
        findView(R.id.gold_label).setOnClickListener(this);
        avatar = findView(R.id.avatar);
        popupAnchor = findView(R.id.invitation_container);
        popupContainer = findView(R.id.ad_container);
        balanceText = findView(R.id.gold_amount);
        nicknameText = findView(R.id.name_text);
        // The ids cross over: nameText comes from R.id.wechat_text, which onClick handles as a
        // login entry, and nicknameText comes from R.id.name_text.
        nameText = findView(R.id.wechat_text);
        inviteText = findView(R.id.invite_copy_button);

        RadiusRelativeLayout inviteTaskCard = findView(R.id.invite_task);
        inviteTaskCard.setOnClickListener(this);

        cardLayout = findView(R.id.card_view);
        kingKongList = findView(R.id.king_kong_list);
        bannerPager = findView(R.id.banner_pager);
        indicatorLayout = findView(R.id.indicator_layout);

        findView(R.id.invitation_center_text).setOnClickListener(this);
        inviteCopyButton.setOnClickListener(this);
        helpText.setOnClickListener(this);
        settingsText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        findView(R.id.avatar_area).setOnClickListener(this);
        inviteText.setOnClickListener(this);
        avatar.setOnClickListener(this);
        findView(R.id.kba_light_tv).setOnClickListener(this);
        // Only onPageSelected does work; it is the half of the rotation loop that schedules
        // bannerHandler.
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A single banner, or none, never starts the auto-advance.
                if (banners != null && banners.size() > 1) {
                    if (bannerHandler != null) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = position;
                        // Each selection schedules one tick 3000 ms later, whether the page was
                        // changed by a swipe or by the handler.
                        bannerHandler.sendMessageDelayed(message, 3000);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        // Both requests run again on every show, so the header and the shortcuts reflect the
        // latest server data.
        loadUserInfo();
        loadKingKongList();

        // The like card, its divider line, the ad popup and cardLayout are revealed only in
        // visitor mode.
        if (AppSettings.getInstance().isVisitorMode()) {
            View cardView = findView(R.id.card_view_like);
            View line = findView(R.id.invite_line1);
            cardView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            cardView.setOnClickListener(this);
            showPopup();
            AdViewUtils.show(cardLayout);

        } else {
            // Only cardLayout is hidden here; the like card and line keep whatever visibility they
            // already have.
            AdViewUtils.hide(cardLayout);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invitation_center_text:
                EventTracker.trackClick("", "");
                BrowserActivity.open(getActivity(), UrlUtil.pageUrl("invitation.html"), "");
                break;
            case R.id.invite_copy_button:
                // Signed-out users are sent to login and nothing is copied.
                if (TextUtils.isEmpty(App.getCurrentUser().getToken())) {
                    startFragment(Login.newInstance(1));
                    return;
                }
                // The current user id is what gets copied as the invite code, followed by a
                // confirmation toast.
                ClipboardUtils.copy(App.getCurrentUserId());
                ToastUtils.show("已复制我的邀请码");
                break;
            case R.id.invitation_text:
                BrowserActivity.open(getActivity(), UrlUtil.pageUrl("help.html"), "");
                break;
            case R.id.setting_text:
                EventTracker.trackClick("", "");
                SettingActivity.open(getActivity());
                break;
            case R.id.gold_arrow:
                EventTracker.trackClick("", "");
                BrowserActivity.open(getActivity(), UrlUtil.pageUrl("gold.html"), "");
                break;
            case R.id.gold_label:
                EventTracker.trackClick("", "");
                BrowserActivity.open(getActivity(), UrlUtil.pageUrl("mall.html"), "");
                break;
            case R.id.mall_text:
                EventTracker.trackClick("", "");
                BrowserActivity.open(getActivity(), UrlUtil.pageUrl("mall.html"), "");
                break;
            case R.id.avatar:
            case R.id.avatar_area:
                // Tapping the avatar does something only when there is no token; signed-in users
                // get no action.
                if ( TextUtils.isEmpty(App.getCurrentUser().getToken()) ) {
                    startFragment(Login.newInstance(1));
                }
                break;

            case R.id.wechat_text:
                // Opens login only when App.hasNoWxCode() is true; otherwise the tap is ignored.
                if ( App.hasNoWxCode() ) {
                    EventTracker.trackClick("", "");
                    startFragment(Login.newInstance(1));
                }
                break;
            case R.id.card_view_like:
                startFragment(LikeFragment.newInstance());
                EventTracker.trackClick("", "");
                break;
            case R.id.kba_light_tv:
                startFragment(BrowserGuide.create(UrlUtil.absoluteUrl("http://guide.example:8003/trafficGuide/detail.html?planId=1")));
                break;
            case R.id.invite_task:
                BrowserActivity.open(getActivity(), UrlUtil.pageUrl("lottery.html"), "");
                break;
            default:
                break;
        }
    }

    /**
     * Inner, not static, so rows can reach HomeProfile.this and getActivity() for loading images
     * and navigating.
     */
    public class KingKongHolder extends RecyclerView.BaseHolder {
        public ImageView icon;
        public TextView title;

        public KingKongHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onItemClick(int position, int viewType) {
            KingKong kingKong = (KingKong) getItem(position);
            EventTracker.trackClick("", kingKong.desc);
            // Items with rank 4 open their jumpUrl, made absolute, in BrowserActivity; every other
            // rank is handed to UrlRouter.
            if (kingKong.rank == 4) {
                BrowserActivity.open(getActivity(), UrlUtil.absoluteUrl(kingKong.jumpUrl), "");
            } else {
                UrlRouter.handle(HomeProfile.this, kingKong.jumpUrl, false);
            }
        }

        @Override
        public void initViews() {
            // Both view ids come from the support libraries' R classes, so item_king_kong must use
            // those ids.
            icon = findView(android.support.design.R.id.image);
            title = findView(android.support.v4.R.id.title);
        }

        @Override
        public void bindData(int pos) {
            KingKong kingKong = (KingKong) getItem(pos);
            // Icons load circle-cropped, tied to the fragment's lifecycle through
            // HomeProfile.this.
            ImageLoader.with(HomeProfile.this)
                    .asCircle()
                    .load(kingKong.icon)
                    .into(icon);
            title.setText(kingKong.desc);
        }
    }
}
