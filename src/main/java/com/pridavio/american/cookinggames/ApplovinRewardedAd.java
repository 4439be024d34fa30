/*
 * Wraps one AppLovin MAX rewarded ad for MainUnityActivity, mirroring the interstitial wrapper:
 * createRewardedAd obtains the ad, registers this object as listener and starts loading, and the
 * callbacks then keep it loaded. Load failures retry after an exponential delay counted by
 * retryAttemptRewardedAd. Revenue is tracked and MainUnityActivity is told of the reward only in
 * onUserRewarded, while onAdHidden separately preloads the next ad and reports the close, so a
 * closed ad without a reward produces only the close call.
 */
package com.pridavio.american.cookinggames;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

public class ApplovinRewardedAd implements MaxRewardedAdListener {

    /// Applovin Max Rewarded Ad
    private MaxRewardedAd rewardedAdApplovin;

    /**
     * Consecutive failed loads; zeroed in onAdLoaded and capped at exponent 6 when computing the
     * retry delay.
     */
    private int retryAttemptRewardedAd;

    public void showApplovinMaxRewardedAd() {
        rewardedAdApplovin.showAd();
    }

    public boolean isApplovinRewardedAdLoaded() {
        // Stays null if createRewardedAd was not called or threw before the assignment.
        if (rewardedAdApplovin == null) {
            return false;
        } else {
            return rewardedAdApplovin.isReady();
        }
    }

    public void createRewardedAd(MainUnityActivity activity) {
        try {
            // Create a new instance of an `MaxRewardAd` class
            rewardedAdApplovin = MaxRewardedAd.getInstance("YOUR_APPLOVIN_REWARDED_AD_UNIT_ID", activity);

            // Set the MaxAdListener for capturing the RewardAd ad rendering and showing events
            rewardedAdApplovin.setListener(this);

            // LoadAd Rewarded Ad
            rewardedAdApplovin.loadAd();

        } catch (Exception ignored) {
        }

    }

    public void loadAd() {
        rewardedAdApplovin.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

        // Rewarded Ad is ready to be shown. rewardedAd.isReady() will now return 'true'
        Log.d(MainActivity.TAG, "Applovin Rewarded Ad Load");

        // Reset retry attempt
        retryAttemptRewardedAd = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d(Utility.LOG_TAG, "Applovin Ad Load Failed");

        retryAttemptRewardedAd++;
        // Two failures in a row give 2^2 = 4 s; from the sixth failure on, the delay holds at 64
        // s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttemptRewardedAd)));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAdApplovin.loadAd();
            }
        }, delayMillis);
    }


    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        rewardedAdApplovin.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Reload comes before the close callback, so loading of the next ad has started by the
        // time MainUnityActivity handles the close.
        rewardedAdApplovin.loadAd();
        MainUnityActivity.onRewardedApplovinAdClose();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        //Track AdRevenue
        MainUnityActivity.trackAdRevenue(ad);

        //Call user Earn reward ui from unity
        MainUnityActivity.onRewardedAdApplovinUserEarnReward();
    }
}
