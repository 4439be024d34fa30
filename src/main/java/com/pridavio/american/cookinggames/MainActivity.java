/*
 * Entry activity that shows its layout, records itself in the static instance field and
 * immediately opens MainUnityActivity; isNetworkAvailable offers a connectivity check that reports
 * false on any error.
 */
package com.pridavio.american.cookinggames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = Utility.LOG_TAG;

    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only the first live instance is kept; onDestroy clears the field regardless of which
        // instance is destroyed.
        if (instance == null) {
            instance = this;
        }

        StartGame();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }


    public boolean isNetworkAvailable() {
        boolean networkCheck = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            @SuppressLint("MissingPermission") NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // A network that is still connecting also counts as available.
            networkCheck = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return networkCheck;
    }


    private void StartGame() {
        LoadUnity();
    }


    private void LoadUnity() {
        Intent intent = new Intent(MainActivity.this, MainUnityActivity.class);
        // If MainUnityActivity already exists in this task it is brought to the front instead of
        // creating a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }
}
