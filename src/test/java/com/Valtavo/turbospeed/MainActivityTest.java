/*
 * Starts MainActivity under Robolectric with the built-in config. It then checks that exactly one
 * visible StartApp banner fills its layout, and that the session snapshot copies every id and
 * priority from AdsConfig.
 */
package com.Valtavo.turbospeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Valtavo.turbospeed.ads.AdsAssistants;
import com.Valtavo.turbospeed.ads.AdsConfig;
import com.Valtavo.turbospeed.ads.AdsObj;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MainActivity on the built-in config
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsStartAppBannerAndStoresSnapshot() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the posted config callback, which places the banner, before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        // The first child of the content frame is the LinearLayout that onCreate passed to
        // setContentView.
        LinearLayout layout = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A count of exactly one shows that a single banner was added.
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof Banner);
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());

        // A fresh AdsAssistants reads back the snapshot stored by the activity's own instance, so
        // the snapshot outlives that instance.
        AdsObj adsObj = new AdsAssistants(activity).getSessionAdsObj();
        // With the built-in config, StartApp is the activated network.
        assertEquals(AdsConfig.ADS_STARTAPP, adsObj.getCurrentActivatedAds());
        assertEquals(AdsConfig.ADS_PRIORITY_NO_1, adsObj.getADS_PRIORITY_NO_1());
        assertEquals(AdsConfig.ADS_PRIORITY_NO_2, adsObj.getADS_PRIORITY_NO_2());
        assertEquals(AdsConfig.ADS_APP_ID, adsObj.getADS_APP_ID());
        assertEquals(AdsConfig.ADS_ADMOB_BANNER, adsObj.getADS_ADMOB_BANNER());
        assertEquals(AdsConfig.ADS_ADMOB_INTERSTITIALS, adsObj.getADS_ADMOB_INTERSTITIALS());
        assertEquals(AdsConfig.ADS_STARTAPP_APPID, adsObj.getADS_STARTAPP_APPID());
    }
}
