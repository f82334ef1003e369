// Stand-in for Play services ads: listener whose c() is the ad closed.
package com.google.android.gms.ads;

public class AdListener {
    public void c() {}
}
