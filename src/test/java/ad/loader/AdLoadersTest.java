/*
 * Drives the app's ad loaders under Robolectric against the TestBackend rule's server. That server
 * answers a slot with the ad type placed for it in adTypes and records the calls it receives. Each
 * test signs in as a visitor on the main fragment and starts a native, reward-video or draw-video
 * loader for a slot. It then waits with TestBackend.await for a callback or for the page the
 * loader opens. Finally it checks the ad window's views, the navigator or the server's ad/hit
 * records, filtered by posId so the feed's own ads do not interfere.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataTTDrawTemplate;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.raltania.mofang.R;
import com.raltania.mofang.controller.AdFragment;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.MainFragment;
import com.raltania.mofang.controller.home.HomeVideo;
import com.raltania.mofang.controller.home.VideoFragment;
import com.raltania.mofang.controller.user.Login;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.ad.callback.VideoAdCallback;
import app.util.SampleDataFactory;
import app.ui.feed.TTDrawAdViewHolder;
import core.app.main.feed.item.TTDrawAdItem;
import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity activity;
    private MainFragment main;

    @Before
    public void start() {
        // startAsVisitor returns a running MainActivity whose navigator shows the MainFragment
        // that every test loads from.
        activity = TestBackend.startAsVisitor();
        main = (MainFragment) activity.navigator.getCurrentFragment();
    }

    /**
     * Builds a fresh container holding the native draw-ad layout, so a test can look up ad_title,
     * ad_desc and go_launch inside it. The layout is inflated without a parent and then added,
     * which makes the FrameLayout its only parent.
     */
    private ViewGroup adWindow() {
        FrameLayout container = new FrameLayout(activity);
        container.addView(LayoutInflater.from(activity).inflate(R.layout.item_draw_ad_new_1, null));
        return container;
    }

    @Test
    public void aNativeAdFromTheAdServerIsRenderedIntoItsWindow() {
        ViewGroup window = adWindow();
        AtomicReference<CAdData> loaded = new AtomicReference<>();
        // Slot 700 has no adTypes entry, so the ad comes back with the server's default type,
        // which the next line expects to be 1009.
        NativeAdLoader.create(main, "profile", 0, window, 700, 300, 200)
                .setAdLoadCallback(loaded::set).load();
        TestBackend.await(() -> loaded.get() != null);
        assertEquals(1009, loaded.get().getAdType());
        // Title and description are built from the slot number, which shows the native renderer
        // filled the window's existing views.
        assertEquals("广告 slot700", ((TextView) window.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("位置 700", ((TextView) window.findViewById(R.id.ad_desc)).getText().toString());
        assertEquals(View.VISIBLE, window.findViewById(R.id.go_launch).getVisibility());
        // each hit is its own request, so they arrive in any order, among the feed's ads' hits
        java.util.Set<String> events = new java.util.HashSet<>();
        // await re-runs this predicate, and the set only grows, so hits seen on earlier polls
        // still count. The wait ends once request, load and show have each arrived for posId 700.
        TestBackend.await(() -> {
            backend.server.calls("ad/hit").stream().filter(hit -> "700".equals(hit.params.get("posId")))
                    .forEach(hit -> events.add(hit.params.get("event")));
            return events.containsAll(java.util.Arrays.asList("request", "load", "show"));
        });
    }

    @Test
    public void anAdThatAnswersAfterItsPageClosedIsDroppedAndTheAppGoesOn() {
        // The page is closed right after its load starts, so the ad answers for a page that is
        // gone. The test needs the callback to fire anyway and the navigator to be back on
        // MainFragment.
        Login page = Login.newInstance(1);
        main.open(page);
        AtomicReference<CAdData> loaded = new AtomicReference<>();
        NativeAdLoader.create(page, "profile", 0, adWindow(), 700, 300, 200).setAdLoadCallback(loaded::set).load();
        page.close();
        TestBackend.await(() -> loaded.get() != null);
        assertTrue(activity.navigator.getCurrentFragment() instanceof MainFragment);
    }

    @Test
    public void aTemplateAdAndThenANativeAdShowInOnePlaceEachWhole() {
        ViewGroup window = adWindow();
        View nativeViews = window.getChildAt(0);
        // Type 1014 is drawn as a template ad: it is added beside the native layout as a second
        // child, and the native views are set to GONE.
        backend.server.adTypes.put(704, 1014);
        AtomicReference<CAdData> loaded = new AtomicReference<>();
        NativeAdLoader.create(main, "profile", 0, window, 704, 300, 200).setAdLoadCallback(loaded::set).load();
        TestBackend.await(() -> loaded.get() != null);
        assertEquals(2, window.getChildCount());
        assertEquals(View.GONE, nativeViews.getVisibility());

        // Reloading the same window with type 1002 must remove the template child, show the native
        // views again and fill them with a TT title.
        backend.server.adTypes.put(704, 1002);
        // Cleared so the next await waits for the second load instead of passing at once on the
        // first result.
        loaded.set(null);
        NativeAdLoader.create(main, "profile", 0, window, 704, 300, 200).setAdLoadCallback(loaded::set).load();
        TestBackend.await(() -> loaded.get() != null);
        assertEquals(1, window.getChildCount());
        assertEquals(View.VISIBLE, nativeViews.getVisibility());
        assertTrue(((TextView) window.findViewById(R.id.ad_title)).getText().toString().startsWith("TT "));
    }

    @Test
    public void anAdTypeTheSdkDoesNotKnowReachesTheErrorCallback() {
        // 4242 is a type the SDK does not know; the error text must include the number so the
        // failing type can be seen.
        backend.server.adTypes.put(701, 4242);
        AtomicReference<String> error = new AtomicReference<>();
        NativeAdLoader.create(main, "profile", 0, adWindow(), 701, 300, 200).setErrorCallback(error::set).load();
        TestBackend.await(() -> error.get() != null);
        assertTrue(error.get().contains("4242"));
    }

    @Test
    public void anAdOfATypeThatNoRendererDrawsStillReachesItsCaller() {
        // Types 1031 and 1029 have no renderer, yet both loaders still deliver the data: the
        // native loader to its load callback and the reward loader to its video callback.
        backend.server.adTypes.put(705, 1031);
        AtomicReference<CAdData> loaded = new AtomicReference<>();
        NativeAdLoader.create(main, "profile", 0, adWindow(), 705, 300, 200).setAdLoadCallback(loaded::set).load();
        TestBackend.await(() -> loaded.get() != null);
        assertEquals(1031, loaded.get().getAdType());

        backend.server.adTypes.put(706, 1029);
        AtomicReference<CAdVideoData> video = new AtomicReference<>();
        // No VideoAdCallback is passed here; only the video callback set afterwards is checked.
        RewardVideoLoader.create(activity, "task", 1, null, 706).setVideoCallback(video::set).requestReward();
        TestBackend.await(() -> video.get() != null);
        assertEquals(1029, video.get().getAdType());
    }

    @Test
    public void theFeedCarriesDrawAdsRenderedByTheirHolderWhoseButtonStartsTheDownload() {
        // The feed is the first child of HomeVideo, which is the first child of MainFragment. The
        // server's feed answer fills it to 12 items, with draw ads at 4 and at 9 or 10.
        HomeVideo home = (HomeVideo) main.getChildFragmentManager().getFragments().get(0);
        VideoFragment feed = (VideoFragment) home.getChildFragmentManager().getFragments().get(0);
        TestBackend.await(() -> feed.items.size() == 12);
        assertTrue(feed.items.get(4) instanceof TTDrawAdItem);
        // the two loads answer in either order, so the second ad lands at 9 or 10
        assertTrue(feed.items.get(9) instanceof TTDrawAdItem || feed.items.get(10) instanceof TTDrawAdItem);
        // the feed returns to its first video 200 ms after its answer; let that pass before the swipe
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // scrollToPosition only requests a layout, so await polls until RecyclerView has created
        // and bound the holder for item 4.
        feed.recyclerView.scrollToPosition(4);
        TestBackend.await(() -> feed.recyclerView.findViewHolderForAdapterPosition(4) != null);
        TTDrawAdViewHolder holder = (TTDrawAdViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(4);
        assertEquals("TT slot1000114", holder.titleView.getText().toString());
        assertEquals("立即下载", holder.downloadButton.getText().toString());
        // downloadActive turning true on the holder is how the test sees that the button started a
        // download.
        holder.downloadButton.performClick();
        assertTrue(holder.downloadActive);

        // the same holder shows a template ad next: none of the native ad's parts stay
        backend.server.adTypes.put(707, 1017);
        AtomicReference<CAdData> loaded = new AtomicReference<>();
        // Slot 707 with type 1017 yields a CAdDataTTDrawTemplate, which is wrapped in a new
        // TTDrawAdItem and swapped into position 4.
        NativeAdLoader.create(main, "feed", 0, adWindow(), 707, 300, 200).setAdLoadCallback(loaded::set).load();
        TestBackend.await(() -> loaded.get() != null);
        TTDrawAdItem template = new TTDrawAdItem(SampleDataFactory.createSampleVideo(4), feed);
        template.bindAd((CAdDataTTDrawTemplate) loaded.get());
        feed.items.set(4, template);
        // bindData is called directly, without the adapter, so the check covers the holder's own
        // change from a native ad to a template ad.
        holder.bindData(4);
        assertEquals(View.GONE, holder.clickAreaLayout.getVisibility());
    }

    @Test
    public void aRewardVideoPlaysFullScreenAndCloses() {
        // Type 1003 is a reward video; the test finishes only once the player calls onClose,
        // because await polls closed until then.
        backend.server.adTypes.put(702, 1003);
        AtomicBoolean closed = new AtomicBoolean();
        RewardVideoLoader.create(activity, "task", 1, new VideoAdCallback() {
            @Override
            public void onClick(CAdVideoData adData) {
            }

            @Override
            public void onClose() {
                closed.set(true);
            }
        }, 702).requestReward();
        TestBackend.await(closed::get);
    }

    @Test
    public void aDrawVideoOpensTheAdPageThatCountsDownToItsSkip() {
        // Type 1005 is a draw video. loadAd must push an AdFragment onto the navigator, and that
        // page must show either its skip countdown or its close button.
        backend.server.adTypes.put(703, 1005);
        VideoAdLoader.create(main, "task", 1, new VideoAdCallback() {
            @Override
            public void onClick(CAdVideoData adData) {
            }

            @Override
            public void onClose() {
            }
        }, 703).loadAd();
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof AdFragment);
        AdFragment ad = (AdFragment) activity.navigator.getCurrentFragment();
        TestBackend.await(() -> ad.findView(R.id.tv_skip).getVisibility() == View.VISIBLE
                || ad.findView(R.id.close_btn).getVisibility() == View.VISIBLE);
        assertTrue(ad.isAdded());
    }
}
