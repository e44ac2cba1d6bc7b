/* Stand-in support for Google Sign-In (play-services-auth, not served): the one plain local account. */
package com.google.android.gms.auth.api.signin;

import java.util.Collections;

final class LocalAccount {
    static final String ID = "local-user";
    static final String EMAIL = "user@localhost";
    static final String NAME = "Local User";

    private LocalAccount() {
    }

    static GoogleSignInAccount get() {
        // The served account class builds an account from its fields through zab:
        // id, id token, email, display name, given name, family name, photo, expiry (s), obfuscated id, scopes.
        return GoogleSignInAccount.zab(ID, "local-id-token", EMAIL, NAME, "Local", "User", null, Long.MAX_VALUE / 1000L, ID, Collections.emptySet());
    }
}
