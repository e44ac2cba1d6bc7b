/* Stand-in for Google Sign-In's sign-in screen (play-services-auth, not served): answers at once with the local account (in the result's googleSignInAccount extra). Needs an <activity> entry in the app's manifest. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LocalSignInActivity extends Activity {
    /** The result's extra that holds the signed-in account (as Google's sign-in result does). */
    static final String EXTRA_ACCOUNT = "googleSignInAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, LocalAccount.get()));
        finish();
    }
}
