/*
 * Wraps one AppLovin MAX interstitial for MainUnityActivity: createInterstitialAd builds the ad,
 * registers this object as its listener and starts the first load, after which the listener
 * callbacks keep it loaded. Failed loads are retried with a growing delay tracked in retryAttempt,
 * and a hidden ad reports revenue, preloads the next ad and tells MainUnityActivity the ad closed.
 * Callers check isApplovinInterAdLoaded before showApplovinInterAd.
 */
package com.pridavio.american.cookinggames;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class ApplovinInterstitialAd implements MaxAdListener {

    /// ApplovinMax InterstitialAd
    private MaxInterstitialAd interstitialAd;
    /**
     * Count of consecutive failed loads; reset to 0 by onAdLoaded and used as the backoff
     * exponent.
     */
    private int retryAttempt;

    public void showApplovinInterAd() {
        interstitialAd.showAd();
    }

    public boolean isApplovinInterAdLoaded() {
        // Null when createInterstitialAd was never called or threw before assignment, so this
        // reports not loaded.
        if (interstitialAd == null) {
            return false;
        } else {
            return interstitialAd.isReady();
        }
    }

    public void createInterstitialAd(MainUnityActivity activity) {
        try {
            // Create a new instance of an `MaxInterstitialAd` class
            interstitialAd = new MaxInterstitialAd("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID", activity);

            // Set the MaxAdListener for capturing the InterstitialAd ad rendering and showing events
            interstitialAd.setListener(this);

            // LoadAd Interstitial Ad
            interstitialAd.loadAd();
        } catch (Exception ignored) {
        }
    }


    public void loadAd() {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        retryAttempt++;
        // Delay is 2^min(6, attempts) seconds: attempt 1 waits 2 s, attempt 3 waits 8 s, attempt 6
        // and later stay at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        //Track ad Revenue
        MainUnityActivity.trackAdRevenue(ad);

        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();

        //Call AdClosed function from unity
        MainUnityActivity.onInterAdApplovinClose();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }
}
