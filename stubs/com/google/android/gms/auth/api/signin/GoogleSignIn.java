/*
 * Stand-in for Google Sign-In (play-services-auth, not served): sign-in hands back one plain local
 * account (LocalSignInActivity answers the sign-in intent at once), so the app's logged-in paths run
 * against its back end stand-in.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static volatile GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    /**
     * The account the sign-in screen handed back (the local one). A sign-in the user left (back,
     * a cancelled result) carries no account: the task fails, as Google's does (SIGN_IN_CANCELLED).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(LocalSignInActivity.EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(12501, "sign-in cancelled")));
        }
        lastAccount = account;
        return Tasks.forResult(account);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    static void signedOut() {
        lastAccount = null;
    }
}
