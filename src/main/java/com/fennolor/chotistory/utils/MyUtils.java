/*
 * Groups static helpers for network checks, on-screen feedback, formatting timestamps and counts,
 * theme and links, and getters that read named values through SharedPreferencesHelper with fixed
 * fallbacks. None keeps state of its own; the shared state is what SharedPreferencesHelper stores,
 * which incrementInterstitialInterval updates and the other methods read. The isDark flag is read
 * both by getAppLogo and by loadTheme, so the logo and the night mode follow the same stored
 * setting.
 */
package com.fennolor.chotistory.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.google.android.material.snackbar.Snackbar;

import org.joda.time.DateTime;

import java.util.Locale;

/**
 * Shared helpers. The getters read the settings MainActivity stores from the categories response;
 * they run inside Config's static initialiser, so they use only App.getContext() and the DF_
 * constants of Config.
 */
public class MyUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline; a network that exists but is still connecting also counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showSnackbar(View view, String message) {
        // Snackbar.make walks up from the given view to a suitable parent, so any view on the
        // current screen can be passed.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showLoading(LinearLayout layoutLoading) {
        layoutLoading.setVisibility(View.VISIBLE);
    }

    public static void hideLoading(LinearLayout layoutLoading) {
        layoutLoading.setVisibility(View.GONE);
    }

    /**
     * The timestamp is in seconds since the epoch. "ago" gives a relative time such as
     * "5 minutes ago"; any other format is a Joda-Time pattern.
     */
    public static String timestampToJavaDate(String timestamp, String format) {
        // Seconds are scaled to milliseconds, so "90" becomes 90000; a null or non-numeric
        // timestamp throws NumberFormatException from Long.parseLong.
        long millis = Long.parseLong(timestamp) * 1000L;
        if (format.equals("ago")) {
            // MINUTE_IN_MILLIS is the finest unit used, so gaps under a minute are still shown in
            // minutes.
            return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        }
        // Rendered in the device's default time zone and locale, so month and day names follow the
        // user's language.
        return new DateTime(millis).toString(format, Locale.getDefault());
    }

    /**
     * Compact count: 950 stays "950", 1250 becomes "1.2K", 3000000 becomes "3M". Null gives "0".
     */
    public static String formatNumber(String number) {
        if (number == null) {
            return "0";
        }
        // Text that is not a whole number, such as "1.5", throws NumberFormatException; n must
        // stay below Long.MAX_VALUE / 10 for n * 10 below not to overflow.
        long n = Long.parseLong(number);
        String[] units = {"", "K", "M", "B"};
        int i = 0;
        long div = 1;
        // Steps up one unit for each factor of 1000 and stops at "B", so 5000000000000 gives
        // "5000B"; numbers below 1000, and all negatives, stay at div 1.
        while (i < units.length - 1 && n >= div * 1000) {
            div *= 1000;
            i++;
        }
        // Tenths are cut, not rounded: 1299 gives 12 tenths and so "1.2K", and 999999 gives 9999
        // tenths and so "999.9K".
        long tenths = n * 10 / div;
        // A zero tenth is left out, so 2000 gives "2K" rather than "2.0K".
        return (tenths / 10) + (tenths % 10 != 0 ? "." + (tenths % 10) : "") + units[i];
    }

    /**
     * The dark logo in dark theme, the white one otherwise.
     */
    public static String getAppLogo() {
        // An unset logo key gives an empty string, so callers get "" rather than null.
        if (SharedPreferencesHelper.getBoolean("isDark", false)) {
            return SharedPreferencesHelper.getString("app_logo_dark", "");
        }
        return SharedPreferencesHelper.getString("app_logo", "");
    }

    /**
     * Null when signed out.
     */
    public static String getUserToken() {
        // The null default lets callers tell a signed-out user apart from any stored token.
        return SharedPreferencesHelper.getString("user_token", null);
    }

    public static void incrementInterstitialInterval() {
        // Starts from 0 when unset and adds one per call, so 4 becomes 5; nothing here resets it.
        int total = SharedPreferencesHelper.getInt("inter_total", 0);
        SharedPreferencesHelper.setInt("inter_total", total + 1);
    }

    public static boolean isRTL() {
        // Follows the default locale, not the direction set on any view, so a forced layout
        // direction is not reflected.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void loadTheme() {
        if (SharedPreferencesHelper.getBoolean("isDark", false)) {
            // setDefaultNightMode applies to every AppCompat activity, and activities already
            // running are recreated when the mode changes.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    public static void openLink(Context context, String url) {
        // Needs an activity context because no FLAG_ACTIVITY_NEW_TASK is added; if no app handles
        // the URL the call throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String getYoutubeApiKey() {
        return SharedPreferencesHelper.getString("youtube_api_key", "");
    }

    public static int getNativeAdsInterval() {
        // Falls back to Config's default until a value has been stored, while the ad id getters
        // below fall back to an empty string instead.
        return SharedPreferencesHelper.getInt("native_ads_interval",
                Config.DF_RV_NATIVE_AD_REPEAT_INTERVAL);
    }

    public static int getInterstitialAdClickInterval() {
        return SharedPreferencesHelper.getInt("interstitial_ad_click_interval",
                Config.DF_INTERSTITIAL_AD_CLICK_INTERVAL);
    }

    public static String getAdMobBannerAdId() {
        return SharedPreferencesHelper.getString("admob_banner_ad_id", "");
    }

    public static String getAdMobNativeAdId() {
        return SharedPreferencesHelper.getString("admob_native_ad_id", "");
    }

    public static String getAdMobInterstitialAdId() {
        return SharedPreferencesHelper.getString("admob_interstitial_ad_id", "");
    }

    public static String getFbBannerAdId() {
        return SharedPreferencesHelper.getString("fb_banner_ad_id", "");
    }

    public static String getFbNativeAdId() {
        return SharedPreferencesHelper.getString("fb_native_ad_id", "");
    }

    public static String getFbInterstitialAdId() {
        return SharedPreferencesHelper.getString("fb_interstitial_ad_id", "");
    }

    public static boolean getShowAds() {
        // Returns Config.DF_SHOW_ADS until a show_ads value has been stored.
        return SharedPreferencesHelper.getBoolean("show_ads", Config.DF_SHOW_ADS);
    }
}
