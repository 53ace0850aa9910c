// Stand-in for the Google Mobile Ads SDK (the served 19.0.1 lacks this API and 25.5.0 needs a
// newer androidx.core): a banner size in dp.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
