package com.fennolor.chotistory.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.databinding.GntCustomSmallTemplateViewBinding;
import com.fennolor.chotistory.databinding.GntSmallTemplateViewBinding;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts AdMob banner and native ads into the screens' ad containers. With Config.SHOW_ADS off
 * nothing is added.
 */
public class AdHelper {

    /**
     * Loads a banner into adContainer. paddedView, when given, gets at least Config.SPACE_FOR_ADS
     * px of bottom padding so its last rows are not hidden behind the banner; a larger padding
     * the screen set itself is kept.
     */
    public static void showBannerAd(Context context, FrameLayout adContainer, View paddedView) {
        if (!Config.SHOW_ADS) return;

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Config.ADMOB_BANNER_AD_ID);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

        if (paddedView != null && paddedView.getPaddingBottom() < Config.SPACE_FOR_ADS) {
            paddedView.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop(),
                    paddedView.getPaddingRight(), Config.SPACE_FOR_ADS);
        }
    }

    /**
     * Loads a native ad and shows it in the container with the given id once it arrives. "small"
     * uses the small template; any other type uses the custom template, as there is no medium one.
     */
    public static void showNativeAd(Activity activity, String templateType, int containerId) {
        if (!Config.SHOW_ADS) return;

        FrameLayout container = activity.findViewById(containerId);
        AdLoader adLoader = new AdLoader.Builder(activity, Config.ADMOB_NATIVE_AD_ID)
                .forNativeAd(nativeAd -> {
                    container.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    if (templateType.equals("small")) {
                        GntSmallTemplateViewBinding template = GntSmallTemplateViewBinding.inflate(inflater, container, true);
                        template.primary.setText(nativeAd.getHeadline());
                        template.nativeAdView.setNativeAd(nativeAd);
                    } else {
                        GntCustomSmallTemplateViewBinding template = GntCustomSmallTemplateViewBinding.inflate(inflater, container);
                        template.primary.setText(nativeAd.getHeadline());
                        template.nativeAdView.setNativeAd(nativeAd);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
