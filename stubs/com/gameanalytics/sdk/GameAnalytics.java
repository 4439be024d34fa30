// GameAnalytics stand-in: logs each design event.
package com.gameanalytics.sdk;

import android.util.Log;

public class GameAnalytics {

    public static void addDesignEvent(String eventId) {
        // Nothing is sent to GameAnalytics.
        Log.d("GameAnalytics", eventId);
    }
}
