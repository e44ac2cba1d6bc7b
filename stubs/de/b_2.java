/* Stand-in for Firebase Remote Config (firebase-config, not served): a realtime config update listener, under the minifier's name. */
package de;

import com.google.firebase.remoteconfig.ConfigUpdateListener;

public interface b_2 extends ConfigUpdateListener {
}
