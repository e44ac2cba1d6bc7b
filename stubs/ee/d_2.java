/* Stand-in for Firebase Remote Config (firebase-config, not served): the config cache client, under the minifier's name; the realtime update reader only keeps it. */
package ee;

import org.json.JSONObject;

public class d_2 {
    /** The cached config template. */
    public JSONObject template = new JSONObject();
}
