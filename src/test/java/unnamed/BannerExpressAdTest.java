/*
 * Robolectric tests for BannerExpressAd: each ad lives in an Activity whose content is one
 * FrameLayout, and the shared listener writes each callback as a string into events, so assertions
 * compare the exact callback order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerExpressAdTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdShowed() {
            events.add("showed");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdFailed(String message) {
            events.add("failed " + message);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private BannerExpressAd newAd(String codeId) {
        return new BannerExpressAd(activity, new AdRequest(), new PositionConfigBean.PositionConfigItem(),
                listener, () -> container, codeId);
    }

    @Test
    public void loadsShowsOnceAndClicks() {
        BannerExpressAd ad = newAd("banner");
        ad.loadAd();
        ad.showAd(activity);
        // A second show on the same load must not add another view, so the child count stays at 1.
        ad.showAd(activity);
        assertEquals(1, container.getChildCount());
        View view = container.getChildAt(0);
        view.performClick();
        // Once the view is removed, a further show must not put it back, because re-attaching
        // would fire onAdShow and add a second showed.
        ViewUtil.removeFromParent(view);
        ad.showAd(activity);
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void dislikeRemovesTheAdAndCloses() {
        BannerExpressAd ad = newAd("banner");
        ad.loadAd();
        ad.showAd(activity);
        // A long click selects a dislike option; the ad must then take its view out of the
        // container and report closed last.
        container.getChildAt(0).performLongClick();
        assertEquals(0, container.getChildCount());
        assertEquals("closed", events.get(events.size() - 1));
    }

    @Test
    public void loadAndRenderFailuresReportFailed() {
        newAd("").loadAd();
        // The message is the error code followed straight by the SDK text, with no separator:
        // 40004 and then code id is empty.
        assertEquals(Arrays.asList("failed 40004code id is empty"), events);

        BannerExpressAd ad = newAd("banner");
        ad.loadAd();
        // Reaches into the ad's expressAd and interactionListener fields to fire a render failure;
        // only the failed prefix is checked.
        ad.interactionListener.onRenderFail(ad.expressAd.getExpressAdView(), "render", 1);
        assertTrue(events.get(events.size() - 1).startsWith("failed"));

        events.clear();
        new BannerExpressAd(activity, new AdRequest(), new PositionConfigBean.PositionConfigItem(),
                listener, null, "banner") {
            @Override
            public void configureBuilder(AdSlot.Builder builder) {
                builder.setAdCount(0);
            }
        }.loadAd();
        // setAdCount(0) makes the load return an empty list; the expected failed plus a space
        // shows the message is an empty string, because null would print as failed null.
        assertEquals(Arrays.asList("failed "), events);
    }

    @Test
    public void bidTokenAdInfoAndDestroy() throws Throwable {
        // Different code ids must give different bid tokens.
        assertNotEquals(newAd("first").getBidToken(), newAd("second").getBidToken());
        BannerExpressAd ad = newAd("banner");
        ad.loadAd();
        // getAdInfo yields a JSONObject whose code_id comes from the SDK ad's media extra map.
        assertEquals("banner", ((JSONObject) ad.getAdInfo()).getString("code_id"));
        ad.destroy();
        // destroy must release the SDK ad and clear the event listener.
        assertNull(ad.expressAd);
        assertNull(ad.eventListener);
    }
}
