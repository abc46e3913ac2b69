/*
 * Each test builds a running Activity and a new AdsAssistants on it, then checks one area. The
 * areas are banner placement and visibility, the session snapshot and its reset, how often the
 * StartApp SDK gets started, the interstitial display cap kept in shared preferences, and toasts.
 * Asynchronous ad results are only seen after the main looper is idled.
 */
package com.Valtavo.turbospeed.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Banners, session snapshot, StartApp start, interstitial cap and toast on an AdsAssistants of a running Activity
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAssistantsTest {

    private Activity activity;
    private AdsAssistants ads;

    @Before
    public void setUp() {
        // The set-up Activity supplies the context used for views, shared preferences and toasts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = new AdsAssistants(activity);
    }

    /**
     * Each StartApp SDK start writes one log line under this tag, so the count of lines is the
     * number of starts in this test.
     */
    private int startAppInits() {
        return ShadowLog.getLogsForTag("StartAppSDK").size();
    }

    @Test
    public void admobBannerShowsContainerOnLoadAndHidesItOnFailure() {
        LinearLayout loaded = new LinearLayout(activity);
        // The container starts GONE, so reading VISIBLE afterwards proves that the default
        // listener showed it on load.
        loaded.setVisibility(View.GONE);
        ads.createAdmobBanner(loaded, "banner-id", AdSize.SMART_BANNER, null);
        LinearLayout failed = new LinearLayout(activity);
        // An empty ad unit id makes the load fail, and the default listener then hides a container
        // that began visible.
        ads.createAdmobBanner(failed, "", AdSize.SMART_BANNER, null);
        // The AdView is added at once, but load results only arrive after the looper is idled.
        assertTrue(loaded.getChildAt(0) instanceof AdView);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, loaded.getVisibility());
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void admobBannerCallerListenerReplacesDefault() {
        LinearLayout layout = new LinearLayout(activity);
        // The container starts INVISIBLE and stays that way, which shows the caller's listener
        // replaces the default one instead of running beside it.
        layout.setVisibility(View.INVISIBLE);
        final boolean[] loaded = {false};
        ads.createAdmobBanner(layout, "banner-id", AdSize.SMART_BANNER, new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loaded[0]);
        assertEquals(View.INVISIBLE, layout.getVisibility());
    }

    @Test
    public void startAppBannerCentredInLinearAndBottomCentreInRelative() {
        LinearLayout linear = new LinearLayout(activity);
        // Inside a LinearLayout the banner is centred through the parent's gravity.
        ads.createStartAppBanner(linear, new BannerListener() {
        });
        assertTrue(linear.getChildAt(0) instanceof Banner);
        assertEquals(Gravity.CENTER, linear.getGravity());

        RelativeLayout relative = new RelativeLayout(activity);
        // With the one-argument overload in a RelativeLayout, the banner gets layout rules for
        // horizontal centre and parent bottom.
        ads.createStartAppBanner(relative);
        int[] rules = ((RelativeLayout.LayoutParams) relative.getChildAt(0).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void sessionSnapshotHoldsConfigUntilReset() {
        // There is no snapshot until a config has been prepared.
        assertNull(ads.getSessionAdsObj());
        ads.prepareAdsConfig();
        assertEquals(AdsConfig.ADS_STARTAPP, ads.getActivatedAds());
        assertEquals(AdsConfig.ADS_STARTAPP_APPID, ads.getSessionAdsObj().getADS_STARTAPP_APPID());

        // The reset clears both the snapshot and the flag that records that StartApp was started.
        ads.resetSession();
        assertNull(ads.getSessionAdsObj());
        // the started flag is gone too: a new instance starts the SDK again
        AdsAssistants next = new AdsAssistants(activity);
        // Because the flag was cleared, runStartApp(false) on a new instance starts StartApp and
        // activates it.
        next.runStartApp(false);
        assertEquals(AdsConfig.ADS_STARTAPP, next.getActivatedAds());
    }

    @Test
    public void runStartAppWithoutRunAllStartsOnlyWhenFlagUnset() {
        // runStartApp(true) starts the SDK once and records StartApp as active in the snapshot.
        ads.runStartApp(true);
        assertEquals(1, startAppInits());
        assertEquals(AdsConfig.ADS_STARTAPP, ads.getSessionAdsObj().getCurrentActivatedAds());

        AdsAssistants started = new AdsAssistants(activity);
        // The flag is already set by the first instance, so this call neither restarts the SDK nor
        // sets an activated network: the result is null and the count stays at one.
        started.runStartApp(false);
        assertNull(started.getActivatedAds());
        assertEquals(1, startAppInits());
    }

    @Test
    public void alternateAppIdStartsSdkOnce() {
        // Only the first alternate id starts the SDK. The second id and the later
        // runStartApp(true) add no start, and no network becomes activated.
        ads.updateStartAppSDKForAlternate("alternate-id");
        ads.updateStartAppSDKForAlternate("other-id");
        ads.runStartApp(true);

        assertEquals(1, startAppInits());
        assertEquals("init alternate-id", ShadowLog.getLogsForTag("StartAppSDK").get(0).msg);
        assertNull(ads.getActivatedAds());
    }

    @Test
    public void interstitialCapFirstShowFullPeriodAndReset() {
        // With nothing stored yet, ads may show and the counter reads 1.
        assertTrue(ads.isDisplayAds());
        assertEquals(1, ads.getCounterAds(activity));

        // Storing the maximum count blocks any further display within the period.
        ads.saveCounterAds(activity, AdsConfig.MAX_ADS_DISPLAY_IN_PERIOD);
        assertFalse(ads.isDisplayAds());

        // MAX_TIME_PERIOD is in seconds, hence the factor of 1000. Moving the last display back by
        // a full period reopens the cap, and isDisplayAds then resets the counter to 1 and the
        // time to now.
        long periodAgo = System.currentTimeMillis() - AdsConfig.MAX_TIME_PERIOD * 1000L;
        activity.getSharedPreferences(activity.getPackageName() + "-adspref", 0).edit()
                .putLong("lastdatetime", periodAgo).commit();
        assertTrue(ads.isDisplayAds());
        assertEquals(1, ads.getCounterAds(activity));
        assertTrue(ads.getLastTimeDisplayAds(activity) > periodAgo);
    }

    @Test
    public void showToastIsLong() {
        // The toast is expected to use LENGTH_LONG.
        ads.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
