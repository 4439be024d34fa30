// Google Sign-In stand-in: silent sign-in succeeds; sign-out is logged.
package com.google.android.gms.auth.api.signin;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    public Task<GoogleSignInAccount> silentSignIn() {
        // Never fails, even with no earlier sign-in, unlike Google Sign-In.
        return Tasks.forResult(new GoogleSignInAccount());
    }

    public Task<Void> signOut() {
        Log.d("GoogleSignIn", "signOut");
        return Tasks.forResult(null);
    }
}
