/*
 * Holds the logcat tag shared by every log line the activity writes.
 */
package com.pridavio.american.cookinggames;

public class Utility {

    public static final String LOG_TAG = "UnityAndroid";
}
