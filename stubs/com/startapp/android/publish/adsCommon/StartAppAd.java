// Stand-in for the StartApp SDK (not served by any registry): only the members this app calls.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {
    }
}
