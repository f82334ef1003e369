// Stand-in for Play services ads: a layout view that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    /**
     * Does nothing here, while the real view loads and shows an ad.
     */
    public void loadAd(AdRequest request) {}
    public void destroy() {}
}
