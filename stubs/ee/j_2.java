/* Stand-in for Firebase Remote Config (firebase-config, not served): the config fetch handler, under the minifier's name; h holds its metadata, whose preferences (a) keep "last_template_version". */
package ee;

import android.content.SharedPreferences;

public class j_2 {
    public final Metadata h;

    public j_2(SharedPreferences preferences) {
        this.h = new Metadata(preferences);
    }

    /** The fetch metadata: the preferences it is stored in. */
    public static final class Metadata {
        public final SharedPreferences a;

        public Metadata(SharedPreferences a) {
            this.a = a;
        }
    }
}
