/* Stand-in for Google Sign-In (play-services-auth, not served): the client; its sign-in intent opens LocalSignInActivity, which hands back the local account. */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, LocalSignInActivity.class);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedOut();
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        return signOut();
    }
}
