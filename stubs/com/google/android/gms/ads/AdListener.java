// Stand-in for Play services ads: told when the ad is closed.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {}
}
