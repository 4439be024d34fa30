// Google Sign-In stand-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class GoogleSignIn {

    /**
     * Ignores both arguments; Google Sign-In builds the client from them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
