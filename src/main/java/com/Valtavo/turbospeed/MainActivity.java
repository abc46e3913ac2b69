/*
 * Makes a bare LinearLayout the whole screen and asks AdsAssistants to prepare the ads config.
 * When the config is reported, it fills that layout with one banner: an AdMob banner with the
 * session's banner id when AdMob is the activated network, otherwise a StartApp banner. If the
 * online config failed, the layout stays empty.
 */
package com.Valtavo.turbospeed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.Valtavo.turbospeed.ads.AdsAssistants;
import com.Valtavo.turbospeed.ads.AdsConfig;
import com.Valtavo.turbospeed.ads.AdsLoadListener;
import com.google.android.gms.ads.AdSize;

/**
 * Start of the app: loads the ads config and shows the banner of the chosen network
 */
public class MainActivity extends Activity {

    private AdsAssistants adsAssistants;
    private LinearLayout adsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsLayout = new LinearLayout(this);
        setContentView(adsLayout);
        adsAssistants = new AdsAssistants(this);
        // The listener is registered before prepareAdsConfig is called, so the callback already
        // has a target when the config is reported.
        adsAssistants.setAdsLoadListener(new AdsLoadListener() {
            @Override
            public void onConfigLoaded() {
                // Returning here leaves the layout without any banner.
                if (adsAssistants.isFailedLoadOnlineConfig()) {
                    return;
                }
                // Calling equals on the constant means a null activated network is allowed and
                // takes the StartApp branch.
                if (AdsConfig.ADS_ADMOB.equals(adsAssistants.getActivatedAds())) {
                    adsAssistants.createAdmobBanner(adsLayout, adsAssistants.getSessionAdsObj().getADS_ADMOB_BANNER(), AdSize.SMART_BANNER, null);
                } else {
                    adsAssistants.createStartAppBanner(adsLayout, null);
                }
            }
        });
        adsAssistants.prepareAdsConfig();
    }
}
