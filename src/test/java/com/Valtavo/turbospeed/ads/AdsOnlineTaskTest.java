/*
 * Serves a chosen JSON body from a local HTTP server and runs the private online-config task of
 * AdsAssistants against it. The tests check which network gets activated, the ids stored in the
 * snapshot, the fallback to priority two, and the failure path with its toast. The load listener
 * must fire exactly once in every case.
 */
package com.Valtavo.turbospeed.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The online config, served on this machine
 */
@RunWith(RobolectricTestRunner.class)
public class AdsOnlineTaskTest {

    private HttpServer server;
    private String body;
    private Activity activity;
    private AdsAssistants ads;
    private int loaded;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which fetch reads back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body, so an empty string becomes a truly
            // empty answer.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = new AdsAssistants(activity);
        // This counts load callbacks, and each test expects exactly one.
        ads.setAdsLoadListener(() -> loaded++);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Runs the private AdsOnlineTask as prepareAdsConfig does in online mode, against the local server. */
    @SuppressWarnings("unchecked")
    private void fetch(String json) throws Exception {
        body = json;
        // The task is a private inner class, so its constructor is reached by reflection and takes
        // the enclosing AdsAssistants.
        Class<?> type = Class.forName(AdsAssistants.class.getName() + "$AdsOnlineTask");
        Constructor<?> constructor = type.getDeclaredConstructor(AdsAssistants.class);
        constructor.setAccessible(true);
        AsyncTask<String, String, String> task = (AsyncTask<String, String, String>) constructor.newInstance(ads);
        task.execute("http://127.0.0.1:" + server.getAddress().getPort() + "/ads.json");
        // get blocks until the background fetch ends. Idling then runs the result handling posted
        // to the main looper, where the listener fires.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The body is wrapped under "adsonlineconfig". The first priority is a parameter, while the
     * second is always STARTAPP.
     */
    private static String config(String first, String admobBanner) {
        return "{\"adsonlineconfig\":{\"ADS_APP_ID\":\"app-1\",\"ADS_ADMOB_BANNER\":\"" + admobBanner
                + "\",\"ADS_ADMOB_INTERSTITIALS\":\"inter-1\",\"ADS_STARTAPP_APPID\":\"sa-1\","
                + "\"ADS_PRIORITY_NO_1\":\"" + first + "\",\"ADS_PRIORITY_NO_2\":\"STARTAPP\"}}";
    }

    @Test
    public void admobFirstConfigPicksAdmobWithServedIds() throws Exception {
        // AdMob comes first and has a banner id, so AdMob is activated and every served id lands
        // in the snapshot.
        fetch(config("ADMOB", "banner-1"));

        assertEquals(1, loaded);
        assertEquals(AdsConfig.ADS_ADMOB, ads.getActivatedAds());
        AdsObj adsObj = ads.getSessionAdsObj();
        assertEquals(AdsConfig.ADS_ADMOB, adsObj.getCurrentActivatedAds());
        assertEquals("banner-1", adsObj.getADS_ADMOB_BANNER());
        assertEquals("app-1", adsObj.getADS_APP_ID());
        assertEquals("inter-1", adsObj.getADS_ADMOB_INTERSTITIALS());
        assertEquals("sa-1", adsObj.getADS_STARTAPP_APPID());
    }

    @Test
    public void failedAdmobProbeFallsToPriorityTwo() throws Exception {
        // An empty banner id makes the AdMob attempt fail, so the STARTAPP in priority two is
        // chosen, and the listener still fires once.
        fetch(config("ADMOB", ""));

        assertEquals(1, loaded);
        assertEquals(AdsConfig.ADS_STARTAPP, ads.getSessionAdsObj().getCurrentActivatedAds());
    }

    @Test
    public void emptyAnswerToastsAndStillCallsListener() throws Exception {
        // An empty answer shows the error toast and sets the failure flag before the listener
        // fires, which is the flag MainActivity checks to skip the banner.
        fetch("");

        assertEquals("Error Load Ads: Server Connection Error", ShadowToast.getTextOfLatestToast());
        assertTrue(ads.isFailedLoadOnlineConfig());
        assertEquals(1, loaded);
    }
}
