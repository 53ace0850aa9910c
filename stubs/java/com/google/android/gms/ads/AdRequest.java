// Stand-in for the Google Mobile Ads SDK (the served 19.0.1 lacks this API and 25.5.0 needs a
// newer androidx.core): an ad request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
