/*
 * Sets up process-wide services once, when the application process starts. It keeps the
 * application context in a static field, applies the saved light or dark choice and configures
 * push notifications and what tapping one opens. It also installs a default font for inflated
 * views and builds a cached HTTP client behind a Retrofit API. Other code reaches this shared
 * state through the static getContext() and API() accessors, which return null until onCreate has
 * run; the interceptor and the notification handler depend on that context being set first.
 */
package com.fennolor.chotistory;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.api.Api;
import com.fennolor.chotistory.utils.MyUtils;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    /**
     * Assigned only in onCreate, so API() hands every caller the same instance for the life of the
     * process.
     */
    private static Api api;
    private static Retrofit retrofit;
    /**
     * Holds the application context rather than an activity's, so it lives as long as the process
     * and can be used from handlers that run with no activity on screen.
     */
    private static Context context;

    //    Overriding internet cache
    private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // This runs as a network interceptor, so it rewrites the response's Cache-Control
            // before OkHttp stores it: online, a response is cacheable for 60 s. It runs as an
            // application interceptor too, since offline the network interceptors never run:
            // offline, the request accepts a cached response up to max-stale 60*60*24*14 =
            // 1,209,600 s (14 days) old; with none cached it goes on and fails as before.
            Request request = MyUtils.isNetworkAvailable(getContext())
                    ? chain.request()
                    : chain.request().newBuilder()
                    .header("Cache-Control", "public, max-stale=" +
                            60 * 60 * 24 * 14
                    ).build();
            Response originalResponse = chain.proceed(request);
            return MyUtils.isNetworkAvailable(getContext())
                    ? originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" +
                            60
                    ).build()
                    : originalResponse;
        }
    };


    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else so that getContext() is non-null for the notification
        // handler and the cache interceptor registered below.
        context = getApplicationContext();
        FirebaseApp.initializeApp(context);

        // A stored "isDark" of true forces night mode; a missing or false value forces day mode,
        // so the system mode read on the next line is only logged and never chooses the theme.
        boolean userThemeMode = SharedPreferencesHelper.getBoolean("isDark", false);
        int sysThemMode = AppCompatDelegate.getDefaultNightMode();
        Log.d(Config.TAG, "theme is: " + sysThemMode);

        if (userThemeMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // One-signal notification settings
        /* Logging set to help debug issues, remove before releasing your app. */
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        // Additional data with a non-empty "newsId" opens the detail screen with that id, its
        // "newsType" (an empty string when absent) and a "from" marker of "notification". A
        // missing or empty id opens the main screen instead, and a notification with no additional
        // data opens nothing.
        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result) {
                JSONObject data = result.getNotification().getAdditionalData();
                if (data != null) {
                    String newsId = data.optString("newsId", null);
                    if (newsId == null || newsId.equals("")) {
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        // NEW_TASK is needed because the start comes from the application context
                        // rather than an activity; REORDER_TO_FRONT brings an already running
                        // instance forward instead of stacking another copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                        intent.putExtra("newsId", newsId);
                        intent.putExtra("newsType", data.optString("newsType"));
                        intent.putExtra("from", "notification");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        getContext().startActivity(intent);
                        Log.i("OneSignalExample", "NewsId: " + data.optString("newsId"));
                    }
                }
            }
        });

        OneSignal.setNotificationWillShowInForegroundHandler(new OneSignal.OSNotificationWillShowInForegroundHandler() {
            @Override
            public void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent) {
                Log.d(Config.TAG, "data will foreground: " + String.valueOf(notificationReceivedEvent.getNotification().getAdditionalData()));
            }
        });

        // Unsubscribe when the user disables notifications
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);

        // Pause in-app messages
        OneSignal.pauseInAppMessages(true);

        // Don't share location
        OneSignal.setLocationShared(false);


        // Custom Font Init
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/PTSans-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Caching
        File httpCacheDirectory = new File(App.this.getCacheDir(), "responses");
        // 10 * 1024 * 1024 = 10,485,760 bytes is the most the "responses" folder under the cache
        // directory may hold; OkHttp evicts older entries once it is full.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        // Internet cache overriding
        OkHttpClient okHttp = new OkHttpClient.Builder()
                .addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .cache(cache)
                .build();

        // API initialization
        Gson gson = new GsonBuilder().setLenient().create();
        // The lenient Gson accepts some JSON that strict parsing rejects, such as unquoted names.
        // Reading Config.API_URL here initializes Config if nothing has yet, which also runs its
        // MyUtils lookups.
        retrofit = new Retrofit.Builder()
                .baseUrl(Config.API_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttp)
                .build();

        // The one API object shares the client, cache and converter above for every call.
        api = retrofit.create(Api.class);

    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Api API() {
        return api;
    }


}
