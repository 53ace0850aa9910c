// Stand-in for the Google Mobile Ads SDK (the served 19.0.1 lacks this API and 25.5.0 needs a
// newer androidx.core): the view that holds a native ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // There are no clicks or impressions to track here
    public void setNativeAd(NativeAd nativeAd) {
    }
}
