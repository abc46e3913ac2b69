package com.Valtavo.turbospeed.ads;

/**
 * Listener of AdsAssistants
 */
public interface AdsLoadListener {
    /**
     * Called once a network is chosen or the online config fails. On the AdMob path, only after
     * the probe banner loads.
     */
    void onConfigLoaded();
}
