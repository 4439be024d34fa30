// Google Sign-In stand-in.
package com.google.android.gms.auth.api.signin;

/**
 * Empty, unlike Google Sign-In's account with id and email.
 */
public class GoogleSignInAccount {
}
