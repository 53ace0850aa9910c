// Stand-in for the Google Mobile Ads SDK (the served 19.0.1 lacks this API and 25.5.0 needs a
// newer androidx.core): a native ad whose headline is a plain "Ad".
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public String getHeadline() {
        return "Ad";
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
