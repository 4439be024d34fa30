/*
 * Abstract Unity player activity that publishes its running instance through a static field and
 * declares hooks a subclass must implement for errors, logs, purchases, remote config, Google Play
 * Games sign-in, analytics events, ads and product prices. The field is set when the activity is
 * created and cleared when it is destroyed.
 */
package com.unity3d.player;

import android.os.Bundle;

import java.util.HashMap;

public abstract class OverrideUnityActivity extends UnityPlayerActivity {

    /**
     * Assigned only after the superclass onCreate returns and reset to null after the superclass
     * onDestroy, so it is null before creation; any destroyed instance clears it, even if another
     * was created later.
     */
    public static OverrideUnityActivity instance;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
    }

    //Called when an exceiption happens
    protected abstract void onExpectionRecivied(String text);

    protected abstract void OnLogRecivied(String logText);


    protected abstract void purchaseProduct(String productId);


    //Remote config
    protected abstract String getValueFromRemoteConfig(String name);


    //GooglePlayGames
    protected abstract void loginGooglePlayGames();


    //Log event
    protected abstract void logEvent(String eventName);


    /**
     * Event parameters are passed as a map of string keys to string values.
     */
    protected abstract void logEventWithParameters(String eventName, HashMap<String, String> parameters);

    protected abstract void logEventWithParametersFacebook(String eventName, HashMap<String, String> parameters);

    protected abstract void logoutGooglePlayGames();

    protected abstract void trackEvent(String eventName);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    protected abstract void showTostMessgae();


    protected abstract void logDesignEventGA(String eventName);



    protected abstract void loadRewardedAd();

    protected abstract boolean isRewardedAdLoaded();

    protected abstract void showRewardedAd();


    protected abstract void loadInterAd();

    protected abstract boolean isInterAdLoaded();

    protected abstract void showAd();

    protected abstract String getIapProductPrice(String productId);

}
