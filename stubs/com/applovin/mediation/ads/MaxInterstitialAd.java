// AppLovin MAX SDK stand-in: every load fills with a blank ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.*;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Never fails, unlike AppLovin MAX, where loads can fail.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad = new MaxAd(adUnitId)));
    }

    public boolean isReady() {
        return ad != null;
    }

    /**
     * Shows nothing; fires all callbacks at once.
     */
    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        listener.onAdDisplayed(shown);
        if (listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) listener).onUserRewarded(shown, null);
        }
        listener.onAdHidden(shown);
    }
}
