/*
 * Bridges the Unity game to Android services: the game calls the overridden methods for ads,
 * billing, Google Play Games sign-in, analytics and remote config, and results go back to the
 * Unity object AndroidManager through UnitySendMessage. onCreate must run before any of them,
 * since it builds the two ad wrappers, the billing client and the sign-in client that they use.
 * Pricing and buying share skuDetailsMap: getIapProductPrice fills it asynchronously, and
 * purchaseProduct works only for a product already cached there. The outcome of a purchase arrives
 * later in onPurchasesUpdated.
 */
package com.pridavio.american.cookinggames;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.*;
import com.applovin.mediation.MaxAd;
import com.facebook.appevents.AppEventsLogger;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.android.gms.auth.api.signin.*;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.unity3d.player.*;

import java.util.*;

public class MainUnityActivity extends OverrideUnityActivity implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Every message to the game targets this scene object, so if the object is renamed on the
     * Unity side, no callback reaches the game.
     */
    private static final String UNITY_GAME_OBJECT = "AndroidManager";

    private final ApplovinRewardedAd applovinRewardedAd = new ApplovinRewardedAd();
    private final ApplovinInterstitialAd applovinInterstitialAd = new ApplovinInterstitialAd();
    /**
     * Only the query callback in getIapProductPrice fills this, and nothing clears it, so an entry
     * lives as long as the activity.
     */
    private final HashMap<String, SkuDetails> skuDetailsMap = new HashMap<>();
    private BillingClient billingClient;
    private GoogleSignInClient googleSignInClient;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applovinRewardedAd.createRewardedAd(this);
        applovinInterstitialAd.createInterstitialAd(this);
        // The billing library will not build a client without enablePendingPurchases;
        // onPurchasesUpdated then leaves pending purchases out.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
        googleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    private static void sendToUnity(String method, String message) {
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, method, message);
    }

    public static void onRewardedAdApplovinUserEarnReward() {
        sendToUnity("onRewardedAdApplovinUserEarnReward", "");
    }

    public static void onRewardedApplovinAdClose() {
        sendToUnity("onRewardedApplovinAdClose", "");
    }

    public static void onInterAdApplovinClose() {
        sendToUnity("onInterAdApplovinClose", "");
    }

    /**
     * Logs one Firebase ad_impression per call with the ad's revenue, always tagged USD, and its
     * ad unit id. It is skipped while the inherited static instance is null, because Firebase
     * needs a Context.
     */
    public static void trackAdRevenue(MaxAd ad) {
        if (instance != null) {
            Bundle params = new Bundle();
            params.putDouble("value", ad.getRevenue());
            params.putString("currency", "USD");
            params.putString("ad_unit_name", ad.getAdUnitId());
            FirebaseAnalytics.getInstance(instance).logEvent("ad_impression", params);
        }
    }

    @Override
    protected void loadRewardedAd() {
        applovinRewardedAd.loadAd();
    }

    @Override
    protected boolean isRewardedAdLoaded() {
        return applovinRewardedAd.isApplovinRewardedAdLoaded();
    }

    @Override
    protected void showRewardedAd() {
        applovinRewardedAd.showApplovinMaxRewardedAd();
    }

    @Override
    protected void loadInterAd() {
        applovinInterstitialAd.loadAd();
    }

    @Override
    protected boolean isInterAdLoaded() {
        return applovinInterstitialAd.isApplovinInterAdLoaded();
    }

    @Override
    protected void showAd() {
        applovinInterstitialAd.showApplovinInterAd();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Returns the cached price text, or an empty string on a miss while it starts a query that
     * caches whatever details come back. Each miss queries again, so a price shows up only on a
     * call made after the answer. For "coins", the first call returns empty, the callback stores
     * its details, and the next call returns the price. An unknown id is never cached and always
     * returns empty.
     */
    @Override
    protected String getIapProductPrice(String productId) {
        SkuDetails skuDetails = skuDetailsMap.get(productId);
        if (skuDetails != null) {
            return skuDetails.getPrice();
        }
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(List.of(productId))
                .setType(BillingClient.SkuType.INAPP).build(), (billingResult, list) -> {
            Log.d(Utility.LOG_TAG, "Sku details: " + billingResult.getResponseCode());
            if (list != null) {
                list.forEach(details -> skuDetailsMap.put(details.getSku(), details));
            }
        });
        return "";
    }

    /**
     * Works only for ids that getIapProductPrice has cached. A miss sends onPurchaseFailed with
     * the id, while a flow that starts reports later through onPurchasesUpdated.
     */
    @Override
    protected void purchaseProduct(String productId) {
        SkuDetails skuDetails = skuDetailsMap.get(productId);
        if (skuDetails == null) {
            sendToUnity("onPurchaseFailed", productId);
        } else {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        }
    }

    /**
     * Sends one onPurchaseSuccess per product id of each PURCHASED purchase and skips pending ones
     * without a message. Any other result, including a null list, sends onPurchaseFailed with the
     * debug message rather than a product id.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.stream().filter(purchase -> purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                    .forEach(purchase -> purchase.getSkus().forEach(sku -> sendToUnity("onPurchaseSuccess", sku)));
        } else {
            sendToUnity("onPurchaseFailed", billingResult.getDebugMessage());
        }
    }

    @Override
    protected void loginGooglePlayGames() {
        // Shows no UI; Unity receives the text true or false.
        googleSignInClient.silentSignIn().addOnCompleteListener(task -> sendToUnity("onGooglePlayGamesLogin", String.valueOf(task.isSuccessful())));
    }

    @Override
    protected void logoutGooglePlayGames() {
        googleSignInClient.signOut();
    }

    @Override
    protected void logEvent(String eventName) {
        FirebaseAnalytics.getInstance(this).logEvent(eventName, null);
    }

    @Override
    protected void trackEvent(String eventName) {
        logEvent(eventName);
    }

    @Override
    protected void logEventWithParameters(String eventName, HashMap<String, String> parameters) {
        FirebaseAnalytics.getInstance(this).logEvent(eventName, toBundle(parameters));
    }

    @Override
    protected void logEventWithParametersFacebook(String eventName, HashMap<String, String> parameters) {
        AppEventsLogger.newLogger(this).logEvent(eventName, toBundle(parameters));
    }

    /**
     * Copies each entry as a string extra; an empty map gives an empty Bundle, whereas logEvent
     * passes null.
     */
    private static Bundle toBundle(HashMap<String, String> parameters) {
        Bundle bundle = new Bundle();
        parameters.forEach(bundle::putString);
        return bundle;
    }

    @Override
    protected void logDesignEventGA(String eventName) {
        GameAnalytics.addDesignEvent(eventName);
    }

    @Override
    protected String getValueFromRemoteConfig(String name) {
        return FirebaseRemoteConfig.getInstance().getString(name);
    }

    @Override
    protected void showTostMessgae() {
        // Toasts need the UI thread, so posting there lets callers on any thread use this.
        runOnUiThread(() -> Toast.makeText(this, R.string.check_internet_connection, Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onExpectionRecivied(String text) {
        Log.e(Utility.LOG_TAG, text);
    }

    @Override
    protected void OnLogRecivied(String logText) {
        Log.d(Utility.LOG_TAG, logText);
    }
}
