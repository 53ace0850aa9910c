// Stand-in for the Google Mobile Ads SDK (the served 19.0.1 lacks this API and 25.5.0 needs a
// newer androidx.core): events of a full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
