/* Stand-in for Google Sign-In's sign-in screen (play-services-auth, not served): answers at once with the local account. Needs an <activity> entry in the app's manifest. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class LocalSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
