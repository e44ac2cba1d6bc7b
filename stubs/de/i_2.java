/* Stand-in for Firebase Remote Config (firebase-config, not served): a client-side realtime update error with its code, under the minifier's name. */
package de;

public class i_2 extends g_2 {
    public final f_2 code;

    public i_2(String message, f_2 code) {
        super(message);
        this.code = code;
    }
}
