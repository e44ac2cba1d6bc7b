/* Stand-in for Firebase Remote Config (firebase-config, not served): an error reading a config message (its cause kept), under the minifier's name. */
package de;

public class e_2 extends g_2 {
    public e_2(Throwable cause) {
        super("Unable to parse config update message.", cause);
    }

    public e_2(String message, Throwable cause) {
        super(message, cause);
    }
}
