// Stand-in for the Google Mobile Ads SDK (the served 19.0.1 lacks this API and 25.5.0 needs a
// newer androidx.core): every native ad load succeeds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Like the real SDK, the ad arrives later on the main thread
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd()));
    }

    public static class Builder {

        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
