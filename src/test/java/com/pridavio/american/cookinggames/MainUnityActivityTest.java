/*
 * Robolectric tests run MainUnityActivity against the stub SDKs and check outcomes in the captured
 * logcat, because the stubs log each Unity message, analytics event and sign-out instead of acting
 * on it. Every test gets a fresh activity that has already been through onCreate. Each test idles
 * the main looper wherever a stub posts an ad load or a Task listener must run.
 */
package com.pridavio.american.cookinggames;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.billingclient.api.*;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.unity3d.player.OverrideUnityActivity;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MainUnityActivityTest {

    private final MainUnityActivity activity = Robolectric.setupActivity(MainUnityActivity.class);

    // Matches "tag type+message"; Log.DEBUG is 3, Log.ERROR is 6.
    private static boolean logged(String... texts) {
        return Arrays.stream(texts).allMatch(text -> ShadowLog.getLogs().stream().anyMatch(i -> (i.tag + " " + i.type + i.msg).contains(text)));
    }

    @Test
    public void startAndNetworkCheck() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Intent unity = new Intent(main, MainUnityActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        assertEquals(unity.toUri(0), shadowOf(main).getNextStartedActivity().toUri(0));
        assertTrue(OverrideUnityActivity.instance == activity && activity.isRewardedAdLoaded() && activity.isInterAdLoaded());
        assertTrue(main.isNetworkAvailable());
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(main.isNetworkAvailable());
    }

    @Test
    public void adsTellUnityLogRevenueAndReload() {
        // The stub shows each ad at once and fires the displayed, reward and hidden callbacks;
        // idling lets the posted loads finish, so both ads report loaded again.
        activity.showRewardedAd();
        activity.showAd();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("onRewardedAdApplovinUserEarnReward()", "onRewardedApplovinAdClose()", "onInterAdApplovinClose()"));
        // Two lines mean one ad_impression per shown ad.
        assertEquals(2, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        assertTrue(activity.isRewardedAdLoaded() && activity.isInterAdLoaded());
    }

    @Test
    public void failedLoadRetriesAfterTwoSeconds() {
        ApplovinRewardedAd ad = new ApplovinRewardedAd();
        ad.createRewardedAd(activity);
        ShadowLooper.idleMainLooper();
        // Clearing drops the first load's log so only the retry can match.
        ShadowLog.clear();
        ad.onAdLoadFailed("", null);
        // Idling 1999 ms and then 1 ms pins the retry delay at exactly 2000 ms.
        ShadowLooper.idleMainLooper(1999);
        assertFalse(logged("Rewarded Ad Load"));
        ShadowLooper.idleMainLooper(1);
        assertTrue(logged("Rewarded Ad Load"));
    }

    @Test
    public void purchaseAndPrice() throws Exception {
        // The cache is empty here, so the purchase must fail with the id before the price call
        // starts the query.
        activity.purchaseProduct("coins");
        assertEquals("", activity.getIapProductPrice("coins"));
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(new Purchase("{\"productId\":\"coins\"}", ""), new Purchase("{\"productId\":\"gems\",\"purchaseState\":4}", "")));
        // gems must stay silent because its purchase is not in PURCHASED state.
        assertTrue(logged("onPurchaseFailed(coins)", "Sku details", "onPurchaseSuccess(coins)") && !logged("gems"));
    }

    @Test
    public void signIn() {
        activity.loginGooglePlayGames();
        activity.logoutGooglePlayGames();
        // The sign-in listener runs only once the looper idles.
        ShadowLooper.idleMainLooper();
        assertTrue(logged("onGooglePlayGamesLogin(true)", "signOut"));
    }

    @Test
    public void analyticsAndRemoteConfig() {
        HashMap<String, String> parameters = new HashMap<>(Map.of("level", "3"));
        activity.logEventWithParameters("won", parameters);
        activity.logEventWithParametersFacebook("won", parameters);
        activity.logDesignEventGA("won");
        activity.logEvent("start");
        activity.trackEvent("tap");
        // Each expected text is the tag, a space, the debug type 3 and then the message; "3start
        // null" shows that logEvent sends no parameters.
        assertTrue(logged("FirebaseAnalytics 3won Bundle[{level=3}]", "AppEventsLogger 3won Bundle[{level=3}]", "GameAnalytics 3won",
                "3start null", "3tap null"));
        // Defaults are static in the stub, so a fresh instance still sees them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("coins", "100"));
        assertEquals("100", activity.getValueFromRemoteConfig("coins"));
    }

    @Test
    public void toastAndLogs() {
        activity.showTostMessgae();
        activity.onExpectionRecivied("crash");
        activity.OnLogRecivied("note");
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(logged(Utility.LOG_TAG + " 6crash", Utility.LOG_TAG + " 3note"));
    }
}
