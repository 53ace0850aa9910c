/*
 * Hosts one screen, chosen by the "fragment" intent extra, inside a shared toolbar layout, and may
 * show an interstitial ad on entry. onCreate binds the layout, sets up the toolbar through
 * initViews, starts the AdMob SDK and runs showInterstitialAd. It then adds the matching fragment
 * to the container under a tag equal to the key and sets the toolbar title. The ad callbacks write
 * mInterstitialAd, and onDestroy clears it. The video player gets the back press first, and
 * leaving through the up arrow counts toward the interstitial interval.
 */
package com.fennolor.chotistory.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import cn.jzvd.Jzvd;

import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.databinding.ActivityFragmentsBinding;
import com.fennolor.chotistory.fragments.AboutFragment;
import com.fennolor.chotistory.fragments.BookmarksFragment;
import com.fennolor.chotistory.fragments.ContactFragment;
import com.fennolor.chotistory.fragments.ProfileFragment;
import com.fennolor.chotistory.fragments.SubscribesFragment;
import com.fennolor.chotistory.fragments.UserCommentFragment;
import com.fennolor.chotistory.utils.AdHelper;
import com.fennolor.chotistory.utils.MyUtils;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;

public class FragmentsActivity extends BaseActivity {

    private String frag;
    private ActivityFragmentsBinding binding;
    private Intent intent;
    private TextView txtToolbarTitle;
    private FirebaseAuth mAuth;

    /**
     * Assigned in onAdLoaded right after show() is called, and set back to null by the
     * failed-to-show and shown callbacks, by a load error and by onDestroy.
     */
    public InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        mAuth = FirebaseAuth.getInstance();

        intent = getIntent();
        // The key picks the case in the switch below; a key that matches no case adds no fragment
        // and leaves the toolbar title empty.
        frag = intent.getStringExtra("fragment");

        // initViews must run before the switch, because every case that adds a fragment writes
        // into txtToolbarTitle.
        initViews();

        final FragmentManager fm = getSupportFragmentManager();

        //AdMob initialization
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(Config.TAG, "ad status: " + initializationStatus);
            }
        });
        // The ad check runs without waiting for the initialization callback above, which only logs
        // the status.
        showInterstitialAd();

        switch (frag) {
            case "subscribes":
                mAuth = FirebaseAuth.getInstance();
                // Without a signed-in user the auth screen is opened and no fragment is added;
                // FLAG_ACTIVITY_CLEAR_TOP reuses an AuthActivity already in the task and closes
                // the activities above it. This activity is not finished here.
                if (mAuth.getCurrentUser() == null) {
                    Intent intent = new Intent(this, AuthActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                }
                txtToolbarTitle.setText(getString(R.string.str_fragment_subscribes));
                // Each case uses add() with the key string as the fragment tag, so the tag matches
                // the intent extra.
                fm.beginTransaction().add(R.id.container, SubscribesFragment.newInstance(), "subscribes").commit();
                break;

            case "comments":
                final UserCommentFragment commentFragment = new UserCommentFragment();
                fm.beginTransaction().add(R.id.container, commentFragment, "comments").commit();
                txtToolbarTitle.setText(getString(R.string.str_fragment_comments));
                break;

            case "profile":
                final ProfileFragment profileFragment = new ProfileFragment();
                fm.beginTransaction().add(R.id.container, profileFragment, "profile").commit();
                txtToolbarTitle.setText(getString(R.string.str_fragment_profile));
                break;

            case "about":
                final AboutFragment aboutFragment = new AboutFragment();
                fm.beginTransaction().add(R.id.container, aboutFragment, "about").commit();
                txtToolbarTitle.setText(getString(R.string.str_fragment_about));
                break;

            case "contact":
                final ContactFragment contactFragment = new ContactFragment();
                fm.beginTransaction().add(R.id.container, contactFragment, "contact").commit();
                txtToolbarTitle.setText(getString(R.string.str_fragment_contact));
                break;

            case "bookmarks":
                final BookmarksFragment bookmarksFragment = new BookmarksFragment();
                fm.beginTransaction().add(R.id.container, bookmarksFragment, "bookmarks").commit();
                txtToolbarTitle.setText(getString(R.string.str_fragment_bookmarks));
                // Only the bookmarks screen tags the container "search" and requests a banner ad
                // into adContainer alongside the container.
                binding.container.setTag("search");
                AdHelper.showBannerAd(this, binding.adContainer, binding.container);

                break;

        }
    }

    @SuppressLint("RestrictedApi")
    private void initViews() {
        // The toolbar must be installed as the action bar before getSupportActionBar() is called,
        // or the two calls below have no bar to configure.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        // Blanks the default title because the text is shown in the custom toolbarTitle view
        // instead.
        setTitle("");

        txtToolbarTitle = binding.toolbarLayout.toolbarTitle;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow counts toward the interstitial interval and closes the screen; the item is
        // still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            MyUtils.incrementInterstitialInterval();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all Jzvd video players when the screen is destroyed.
        Jzvd.releaseAllVideos();

        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    /**
     * Loads an interstitial only when Config.SHOW_ADS is on and the stored "inter_total" count has
     * reached Config.INTERSTITIAL_AD_CLICK_INTERVAL. With an interval of 3, a stored 2 loads
     * nothing, while 3 or more loads an ad. The interval counter is bumped first, whether or not
     * ads are enabled.
     */
    private void showInterstitialAd() {
        MyUtils.incrementInterstitialInterval();

        if (Config.SHOW_ADS) {
            if (SharedPreferencesHelper.getInt("inter_total", 0) >= Config.INTERSTITIAL_AD_CLICK_INTERVAL) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, Config.ADMOB_INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The ad is shown as soon as it loads, and the full-screen callback is
                        // attached after show().
                        interstitialAd.show(FragmentsActivity.this);
                        mInterstitialAd = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(Config.TAG, "ad interstitiall failed fullscreen: " + adError);
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(Config.TAG, "ad interstitial showed fullscreen");
                                // Resetting the count to zero means the threshold check fails
                                // again until the count climbs back to the interval.
                                SharedPreferencesHelper.setInt("inter_total", 0);
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(Config.TAG, "ad interstitial dismissed fullscreen");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(Config.TAG, "ad interstitial error: " + adError);
                        // A load error only logs, and the hosted fragment is unaffected.
                        mInterstitialAd = null;
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when a video player handled the press, and the activity
        // then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
