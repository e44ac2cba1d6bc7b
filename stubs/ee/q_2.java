/* Stand-in for Firebase Remote Config (firebase-config, not served): a realtime update listener that passes errors (a) and updates on to the listener it wraps, under the minifier's name. */
package ee;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public class q_2 implements de.b_2 {
    public final ConfigUpdateListener listener;

    public q_2(ConfigUpdateListener listener) {
        this.listener = listener;
    }

    public void a(de.g_2 error) {
        onError(error);
    }

    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
        listener.onUpdate(configUpdate);
    }

    @Override
    public void onError(FirebaseRemoteConfigException error) {
        listener.onError(error);
    }
}
