/* Stand-in for Firebase Remote Config (firebase-config, not served): the keys a live update changed. */
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
