/* Stand-in for Firebase Remote Config (firebase-config, not served): the minifier's name of its base error, as the realtime update reader (app.core2.DownloadTaskDao) hands it to listeners. */
package de;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public class g_2 extends FirebaseRemoteConfigException {
    public g_2(String message) {
        super(message);
    }

    public g_2(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
