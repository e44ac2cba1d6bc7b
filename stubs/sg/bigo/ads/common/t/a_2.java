/* Stand-in for the BigoAds SDK's internal logger (sg.bigo.ads, not served): writes the message to the Android log. */
package sg.bigo.ads.common.t;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Logs [message] under [tag] at Android log [level]; [code] is the SDK's module code, kept in the text. */
    public static void a(int level, int code, String tag, String message) {
        Log.println(level < Log.VERBOSE || level > Log.ASSERT ? Log.INFO : level, tag, "[" + code + "] " + message);
    }
}
