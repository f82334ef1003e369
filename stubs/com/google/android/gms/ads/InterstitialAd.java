// Stand-in for Play services ads: an interstitial that never has an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {}
    public void setAdUnitId(String id) {}
    public void loadAd(AdRequest request) {}
    /**
     * Always false in this stub, unlike the real class once an ad has loaded.
     */
    public boolean isLoaded() { return false; }
    public void show() {}
    public void setAdListener(AdListener listener) {}
}
