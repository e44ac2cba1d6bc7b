/* Stand-in for Firebase Remote Config (firebase-config, not served): a Remote Config error. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
