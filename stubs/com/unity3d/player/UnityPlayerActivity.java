// Unity engine stand-in: the activity that hosts the game.
package com.unity3d.player;

import android.app.Activity;

/**
 * Creates no Unity player view, unlike Unity's activity.
 */
public class UnityPlayerActivity extends Activity {
}
