// Stand-in for the Google Mobile Ads SDK (the served 19.0.1 lacks this API and 25.5.0 needs a
// newer androidx.core): a banner that shows a plain "Ad" text once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.d("MYMY", "banner ad loaded: " + adUnitId);
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
