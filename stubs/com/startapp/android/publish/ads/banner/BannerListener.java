// Stand-in for the StartApp SDK (not served by any registry): the app only hands it to a Banner.
package com.startapp.android.publish.ads.banner;

public interface BannerListener {
}
