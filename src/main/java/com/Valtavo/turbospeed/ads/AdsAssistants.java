/*
 * Picks which ad network the app uses, shows banners and throttles how often ads are displayed.
 * prepareAdsConfig loads network ids and a two-step priority, either from AdsConfig or from JSON
 * fetched by AdsOnlineTask. checkAvailableAds then tries priority 1 and, when an AdMob probe
 * banner fails, priority 2; the chosen network ends up in activatedAds and the listener's
 * onConfigLoaded is called. State lives in two SharedPreferences files: the MY_PREF_NAME file
 * holds the saved AdsObj JSON and the StartApp-started flag, and the package-named file holds the
 * display counter and last display time used by isDisplayAds.
 */
package com.Valtavo.turbospeed.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Valtavo.turbospeed.util.JsonUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class assistant untuk ads
 */
public class AdsAssistants {

    /**
     * Variable yang menyimpang Ads terakhir aktif
     */
    public static String LAST_ACTIVE_ADS;
    public static String LAST_ACTIVE_BANNER_ADS;
    public static int COUNTER_DISPLAY_INTERSITIAL;
    public static int COUNTER_DISPLAY_BANNER;

    //Preferences
    private String MY_PREF_KEY_ADSOBJ = "adsobj_key";

    /**
     * This key and the next are stored in the file named by getPreferenceName, not in adsSession.
     */
    private String MY_PREF_KEY_COUNTER_INTERSTITIAL = "counterads";
    private String MY_PREF_KEY_LATESTTIME = "lastdatetime";
    /**
     * This key, like the AdsObj key, is stored in adsSession.
     */
    private String MY_PREF_KEY_STARTAPP_STARTED = "startapp_key";
    private String MY_PREF_NAME = "ywebview-ads-session";
    //inisialisasi ads config
    private String AdsAppId;
    private String AdsAdmobBanner;
    private String AdsAdmobInterstitals;
    private String AdsStartAppAppId;
    /**
     * Each holds a network name; checkAvailableAds treats any value other than AdsConfig.ADS_ADMOB
     * as StartApp.
     */
    private String AdsPriorityNo1, AdsPriorityNo2;
    //Counter Priority bisa 1 atau 2; This for realtime checking on procedure
    private int counterPriority;


    //Current
    private String activatedAds;

    /**
     * Per-instance guard, so StartApp is initialized at most once by startStartAppSDK or
     * updateStartAppSDKForAlternate, whichever runs first.
     */
    private boolean startAppInit = false;
    private Activity mainActivity;
    private SharedPreferences adsSession;
    //INFO OBJECT
    private AdsObj adsObj;

    private AdsLoadListener adsLoadListener;
    /**
     * Set only when the online config request returns null or empty text.
     */
    private boolean failedLoadOnlineConfig;

    //Update Notif Var
    private String appPackageName;
    private String versionName;
    private int updateDialogType;

    /**
     * Kontruktor
     *
     * @param activity Activity context
     */
    public AdsAssistants(Activity activity) {
        mainActivity = activity;
        // Starts at the first priority; only the AdMob failure callback advances it.
        counterPriority = 1;
        // The session file, separate from the package-named file that holds the counter and time.
        adsSession = mainActivity.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
        adsObj = new AdsObj();
    }


    /**
     * Loads a banner that is never added to a layout, only to learn whether AdMob can serve;
     * success makes AdMob the active network, and failure moves on to the next priority.
     */
    private void checkAdmobRequest() {
        Log.d("YVW", "Check Admob Request");
        MobileAds.initialize(mainActivity, AdsAppId);
        AdView mAdView = new AdView(mainActivity);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AdsAdmobBanner);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("YVW", "AdmobView failed to load");
                // Going from 1 to 2 makes the next call try the second priority; at 3 neither
                // branch in checkAvailableAds matches, so nothing further runs and the listener is
                // not called.
                counterPriority++;
                checkAvailableAds();
            }

            @Override
            public void onAdLoaded() {
                Log.d("YVW", "Admob Request Loaded");
                activatedAds = AdsConfig.ADS_ADMOB;
                // activatedAds is set first so the stored AdsObj records ADMOB.
                saveAdsObj();
                if (adsLoadListener != null) {
                    adsLoadListener.onConfigLoaded();
                }
            }
        });
        AdRequest adRequest =
                new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Inisialisasi ADS
     */
    private void checkAvailableAds() {
        Log.d("YVW", "Check Available Ads");
        // With the AdsConfig priorities (STARTAPP first, ADMOB second), this branch starts
        // StartApp and reports loaded at once, and AdMob is never probed; an AdMob branch reports
        // later, from the probe's callback.
        if (counterPriority == 1) {
            if (AdsPriorityNo1.equals(AdsConfig.ADS_ADMOB)) {
                checkAdmobRequest();
            } else {
                runStartApp(true);
                if (adsLoadListener != null) {
                    adsLoadListener.onConfigLoaded();
                }
            }
        }
        if (counterPriority == 2) {
            if (AdsPriorityNo2.equals(AdsConfig.ADS_ADMOB)) {
                checkAdmobRequest();
            } else {
                runStartApp(true);
                if (adsLoadListener != null) {
                    adsLoadListener.onConfigLoaded();
                }
            }
        }

    }

    /**
     * Create Admob Banner
     *
     * @param mLinearLayout parent LinearLayout
     * @param adUnit        Ad Unit Code
     * @param adSize        Ad Size
     * @param adListener    Listener Banner
     */
    public void createAdmobBanner(final LinearLayout mLinearLayout, String adUnit, AdSize adSize, AdListener adListener) {
        MobileAds.initialize(mainActivity, AdsAppId);
        AdView mAdView = new AdView(mainActivity);
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(adUnit);
        // Without a caller listener the layout is hidden on failure and shown on load; a supplied
        // listener replaces this and leaves visibility to the caller.
        if (adListener == null) {
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mLinearLayout.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    mLinearLayout.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        } else {
            mAdView.setAdListener(adListener);
        }
        AdRequest adRequest =
                new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLinearLayout.addView(mAdView, layoutParams);
    }

    /**
     * Create Startapp Banner
     *
     * @param mLinearLayout parent layout mw LinearLayout
     * @param listener      Listener banner Startapp
     */
    public void createStartAppBanner(LinearLayout mLinearLayout, BannerListener listener) {
        Banner startAppBanner = new Banner(mainActivity);
        // A null listener leaves the banner's default behaviour in place.
        if (listener != null) {
            startAppBanner.setBannerListener(listener);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout.setGravity(Gravity.CENTER);
        mLinearLayout.addView(startAppBanner, layoutParams);

    }

    /**
     * Places the banner centered at the bottom of the given layout, with no listener.
     */
    public void createStartAppBanner(RelativeLayout mLayout) {
        Banner startAppBanner = new Banner(mainActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLayout.addView(startAppBanner, layoutParams);
    }

    /**
     * Ads yang aktif
     *
     * @return STRING - Ads app yang aktif digunakan, ADMOB / STARTAPP
     */
    public String getActivatedAds() {
        // Null until a network is chosen; STARTAPP is set during StartApp init, and ADMOB is set
        // when the probe banner loads.
        return activatedAds;
    }

    /**
     * Ambil nilai counter interstitial
     *
     * @param context Context
     * @return Get data from shared preferences
     */
    public int getCounterAds(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        // Returns 0 when no counter has been saved yet.
        return prefs.getInt(MY_PREF_KEY_COUNTER_INTERSTITIAL, 0);
    }

    //Timing For Ads

    /**
     * Ambil waktu terakhir ads ditayangkan
     *
     * @param context Context
     * @return Get data from SharedPreferences
     */
    public long getLastTimeDisplayAds(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        // 0 means no display was ever recorded, which isDisplayAds treats as the first run.
        return prefs.getLong(MY_PREF_KEY_LATESTTIME, 0);
    }

    public AdsObj getSessionAdsObj() {
        // Null when nothing was saved or after resetSession, since putting a null string removes
        // the key.
        String json = adsSession.getString(MY_PREF_KEY_ADSOBJ, null);
        if (json != null) {
            return new Gson().fromJson(json, AdsObj.class);
        }
        return null;
    }

    /**
     * Tampilkan ads atau tidak?
     *
     * @return TRUE or FALSE
     */
    public boolean isDisplayAds() {
        long latest = getLastTimeDisplayAds(mainActivity);
        //Jika pertama
        if (latest == 0) {
            // The first call always shows an ad and opens a window with counter 1.
            saveLastTimeDisplayAds(mainActivity);
            saveCounterAds(mainActivity, 1);
            return true;
        } else {
            Date now = Calendar.getInstance().getTime();
            // Elapsed time since the last recorded display, in whole seconds.
            long timeSeconds = (now.getTime() - latest) / 1000;//time dalam satuan detik
            //Timer
            int counterAds = getCounterAds(mainActivity);

            Log.d("LD1", "Seconds = " + timeSeconds + " s, CounterAds = " + counterAds);
            boolean isDisplay = true;

            // The 60-second window is measured from the last display, because every shown ad
            // rewrites the time. Inside it, a display passes only while the counter is below 5,
            // and then only by chance: nextInt(11) gives 0 to 10, and 6 of those 11 values are
            // even under MOD_NUM 2. Example: 20 s after a display with counter 3, a draw of 4
            // shows an ad and stores counter 4, while a draw of 7 shows nothing and saves nothing.
            if (timeSeconds < AdsConfig.MAX_TIME_PERIOD) {
                if (counterAds < AdsConfig.MAX_ADS_DISPLAY_IN_PERIOD) {//Max dalam periode 1 menit
                    Random rand = new Random();
                    int ranNumber = rand.nextInt(11);
                    Log.d("LD1", "Seconds = " + timeSeconds + " s, CounterAds = " + counterAds + ", RanNmber = " + ranNumber);
                    //MOdulus
                    if (ranNumber % AdsConfig.MOD_NUM == 0) {
                        counterAds++;
                        saveCounterAds(mainActivity, counterAds);
                        saveLastTimeDisplayAds(mainActivity);
                        isDisplay = true;
                        Log.d("LD1", "DisplaAds = true");
                    } else {
                        isDisplay = false;
                        Log.d("LD1", "DisplaAds = false");
                    }
                } else {
                    // Once the counter reaches 5, ads stay off until 60 s have passed since the
                    // last display.
                    isDisplay = false;
                    Log.d("LD1", "DisplaAds = false");
                }
            } else {
                // After 60 s or more the ad always shows and the window restarts at counter 1.
                isDisplay = true;
                saveLastTimeDisplayAds(mainActivity);
                saveCounterAds(mainActivity, 1);
            }
            return isDisplay;
        }
    }

    public boolean isFailedLoadOnlineConfig() {
        return failedLoadOnlineConfig;
    }

    /**
     * Prepare konfigurasi ads
     */
    public void prepareAdsConfig() {
        Log.d("YVW", "Prepare Ads Config");
        // Defaults come from AdsConfig; in online mode they stay in place if the request fails.
        AdsAppId = AdsConfig.ADS_APP_ID;
        AdsAdmobBanner = AdsConfig.ADS_ADMOB_BANNER;
        AdsAdmobInterstitals = AdsConfig.ADS_ADMOB_INTERSTITIALS;
        AdsStartAppAppId = AdsConfig.ADS_STARTAPP_APPID;
        AdsPriorityNo1 = AdsConfig.ADS_PRIORITY_NO_1;
        AdsPriorityNo2 = AdsConfig.ADS_PRIORITY_NO_2;
        if (AdsConfig.ADS_CONFIGMODE == 1) {
            // Online: the JSON overwrites the values above, then parseConfig picks the network.
            new AdsOnlineTask().execute(AdsConfig.ADS_CONFIGMODE_ONLINE_URL);
            // The early return skips startStartAppSDK, so in online mode StartApp starts only if
            // the parsed priority selects it.
            return;
        }
        checkAvailableAds();
        // Does nothing if checkAvailableAds already initialized StartApp. Otherwise it initializes
        // StartApp while AdMob is being probed and sets activatedAds to STARTAPP, until a
        // successful probe overwrites it with ADMOB.
        startStartAppSDK();
    }

    /**
     * Provide action for Reset Session
     */
    public void resetSession() {
        Log.d("YVW", "Reset Session");
        // Clears only the adsSession entries; the display counter and time in the package-named
        // file are kept.
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putBoolean(MY_PREF_KEY_STARTAPP_STARTED, false);
        editor.putString(MY_PREF_KEY_ADSOBJ, null);
        editor.commit();
    }

    /**
     * Jalankan keseluruhan Startapp
     *
     * @param runAll run Keseluruhan
     */
    public void runStartApp(boolean runAll) {

        // With runAll, StartApp is initialized before saveAdsObj so the stored object records
        // STARTAPP, and then the started flag is saved.
        if (runAll) {
            startStartAppSDK();
            saveAdsObj();
            saveSessionStartAppStatus(true);
        } else {
            // The flag persists across launches, so once it is set the SDK is not initialized
            // here, even in a new instance.
            if (!isStartAppStarted(mainActivity.getBaseContext())) {
                startStartAppSDK();
            }
        }
    }

    /**
     * Simpan Counter Interstitial
     *
     * @param context Service Context
     * @param counter counter interstitial
     */
    public void saveCounterAds(Context context, int counter) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE).edit();
        prefs.putInt(MY_PREF_KEY_COUNTER_INTERSTITIAL, counter);
        // commit writes synchronously, so the next read in isDisplayAds sees the value.
        prefs.commit();
    }

    /**
     * Simpan Waktu aktual looping
     *
     * @param context Context Activity / Service
     */
    public void saveLastTimeDisplayAds(Context context) {
        Date currentTime = Calendar.getInstance().getTime();
        SharedPreferences.Editor prefs = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE).edit();
        prefs.putLong(MY_PREF_KEY_LATESTTIME, currentTime.getTime());
        prefs.commit();
    }

    public void setAdsLoadListener(AdsLoadListener adsLoadListener) {
        this.adsLoadListener = adsLoadListener;
    }

    public void showToast(String text) {
        Toast.makeText(mainActivity, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Initializes StartApp with another app id, without disabling the splash or changing
     * activatedAds; it shares the startAppInit guard, so it has no effect once startStartAppSDK
     * has run.
     */
    public void updateStartAppSDKForAlternate(String appId) {
        if (!startAppInit) {
            StartAppSDK.init(mainActivity, appId, false);
            startAppInit = true;
        }
    }

    /**
     * Nama preferences berdasarkan package android
     *
     * @return Package name android + "-adspref"
     */
    private String getPreferenceName() {
        // For a package a.b the file is named a.b-adspref.
        return mainActivity.getPackageName() + "-adspref";
    }

    /**
     * Cek startapp sudah running
     *
     * @param context Context
     * @return TRUE / FALSE
     */
    private boolean isStartAppStarted(Context context) {
        // Reads the flag that runStartApp(true) stores in adsSession; it stays true until
        // resetSession.
        return adsSession.getBoolean(MY_PREF_KEY_STARTAPP_STARTED, false);
    }

    /**
     * Menyimpan obj ke dalam shared preferences
     */
    private void saveAdsObj() {
        // A fresh AdsObj snapshots the current fields, including activatedAds, so callers must set
        // activatedAds before calling this.
        adsObj = new AdsObj();
        adsObj.setADS_PRIORITY_NO_1(AdsPriorityNo1);
        adsObj.setADS_PRIORITY_NO_2(AdsPriorityNo2);
        adsObj.setADS_APP_ID(AdsAppId);
        adsObj.setADS_ADMOB_BANNER(AdsAdmobBanner);
        adsObj.setADS_ADMOB_INTERSTITIALS(AdsAdmobInterstitals);
        adsObj.setADS_STARTAPP_APPID(AdsStartAppAppId);
        adsObj.setCurrentActivatedAds(activatedAds);
        Gson gson = new Gson();
        String json = gson.toJson(adsObj);
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putString(MY_PREF_KEY_ADSOBJ, json);
        editor.commit();
    }

    /**
     * Save session start app status started
     *
     * @param isStarted true jika startapp sudah dijalankan
     */
    private void saveSessionStartAppStatus(boolean isStarted) {
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putBoolean(MY_PREF_KEY_STARTAPP_STARTED, isStarted);
        editor.commit();
    }

    /**
     * Menjalankan SKD Startapp untuk Splashscreen dan Interstitial
     */
    private void startStartAppSDK() {
        if (!startAppInit) {
            //Init
            StartAppSDK.init(mainActivity, AdsStartAppAppId, false);
            // Splash ads are turned off whenever this path performs the init.
            StartAppAd.disableSplash();
            activatedAds = AdsConfig.ADS_STARTAPP;
            startAppInit = true;
        }
    }

    /**
     * Fetches the config text on a background thread and parses it on the UI thread in
     * onPostExecute; a successful parse leads into checkAvailableAds.
     */
    private class AdsOnlineTask extends AsyncTask<String, String, String> {

        protected String requestJson(String... params) {

            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected void parseConfig(String result) {
            super.onPostExecute(result);
            Log.d("YVW", "AdsOnline Task PostExecute");
            // A null or empty response still calls onConfigLoaded, with isFailedLoadOnlineConfig
            // true and no network chosen.
            if (result == null || result.length() == 0) {
                showToast("Error Load Ads: Server Connection Error");
                failedLoadOnlineConfig = true;
                adsLoadListener.onConfigLoaded();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Expects an object under JSONOBJECT_ADSNAME with six string fields. getString
                    // throws on a missing key. Fields read before the throw keep their new values,
                    // and checkAvailableAds is not called.
                    JSONObject jsonObjectAds = jsonObject.getJSONObject(AdsConfig.JSONOBJECT_ADSNAME);
                    if (jsonObjectAds != null) {
                        AdsAppId = jsonObjectAds.getString("ADS_APP_ID");
                        AdsAdmobBanner = jsonObjectAds.getString("ADS_ADMOB_BANNER");
                        AdsAdmobInterstitals = jsonObjectAds.getString("ADS_ADMOB_INTERSTITIALS");
                        AdsStartAppAppId = jsonObjectAds.getString("ADS_STARTAPP_APPID");
                        AdsPriorityNo1 = jsonObjectAds.getString("ADS_PRIORITY_NO_1");
                        AdsPriorityNo2 = jsonObjectAds.getString("ADS_PRIORITY_NO_2");
                        checkAvailableAds();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(String... urls) {
            return requestJson(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            parseConfig(result);
        }
    }
}
