/* Stand-in for Firebase Remote Config (firebase-config, not served): the error codes of a realtime config update, under the minifier's name. */
package de;

public enum f_2 {
    CONFIG_UPDATE_NOT_FETCHED,
    CONFIG_UPDATE_UNAVAILABLE
}
