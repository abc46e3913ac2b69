package com.Valtavo.turbospeed.ads;

/**
 * Global Config untuk Google Ads <br/>
 * Config that set for Interstitial Ads or Banner Ads <br/>
 * Please change, if you want to :
 * <ul>
 *     <li>Change your AdMob Publisher</li>
 *     <li>Change your StartApp Publisher</li>
 *     <li>Change mode ads, Online or Offline</li>
 *     <li>Change priority ads, AdMob or StartApp</li>
 *     <li>Change your AdMob Ad Units</li>
 * </ul>
 */
public class AdsConfig {

    // Ads config mode: 0 = Offline (the values below), 1 = Online (JSON at ADS_CONFIGMODE_ONLINE_URL)
    public static final int ADS_CONFIGMODE = 0;

    //ADS_CONFIGMODE_ONLINE_URL for JSON Ads Config
    public static final String ADS_CONFIGMODE_ONLINE_URL = "http://ads-config.example/json/mysystem.json";

    //JSONOBJECT_ADSNAME: key of the ads object in the JSON Ads Config
    public static final String JSONOBJECT_ADSNAME = "adsonlineconfig";

    // STARTAPP/ADMOB : Priority for first Loading App
    public static final String ADS_PRIORITY_NO_1 = "STARTAPP";

    // STARTAPP/ADMOB : Priority for second Loading App
    public static final String ADS_PRIORITY_NO_2 = "ADMOB";

    // [AdMob] App ID
    public static final String ADS_APP_ID = "ADMOB_APP_ID_PLACEHOLDER";

    // [AdMob] Banner ID
    public static final String ADS_ADMOB_BANNER = "ADMOB_BANNER_ID_PLACEHOLDER";

    // [AdMob] Interstitials ID
    public static final String ADS_ADMOB_INTERSTITIALS = "ADMOB_INTERSTITIAL_ID_PLACEHOLDER";

    // [STARTAPP] APP ID
    public static final String ADS_STARTAPP_APPID = "STARTAPP_APP_ID_PLACEHOLDER";

    //Max number display ads in a period, use for application checking
    public static final int MAX_ADS_DISPLAY_IN_PERIOD = 5;

    //Max Time period in seconds, use for application checking
    public static final int MAX_TIME_PERIOD = 60;

    //Modulus value
    public static final int MOD_NUM = 2;

    //TYPE ADS, STARTAPP/ADMOB
    public static final String ADS_ADMOB = "ADMOB";
    /**
     * These are the values stored in activatedAds and compared with the priority settings.
     */
    public static final String ADS_STARTAPP = "STARTAPP";


    /**
     * Configuration Update Dialog
     */
    //URL CONFIG
    public static final String URL_NOTIF = "http://ads-config.example/jsonv2/notifupdate.json";
    public static final String MESSAGE_NOTIF = "New Update is available. You must update new version.";
}
