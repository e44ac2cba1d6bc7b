/*
 * Copies three integer Remote Config values into Prefs once a fetch task succeeds; a failed task
 * writes nothing.
 */
package app.billing2

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import app.ads.MmkvCache as Prefs

object RemoteConfigLoader {
    @JvmField
    val fetchStarted = AtomicBoolean(false)

    /**
     * onConfigFetched repeats these numbers as literal fallbacks instead of reading this map.
     */
    @JvmField
    val remoteDefaults: Map<String, Int> = mapOf(
        "HB_cd_time" to 40,
        "HB_Open_CD_Time" to 20,
        "Shorts_On" to 0
    )

    @JvmStatic
    fun onConfigFetched(task: Task<Boolean>) {
        if (task.isSuccessful) {
            task.result
            // Prefs.put takes the value, then the key; for example, "35" stores 35 and "abc"
            // stores 40.
            Prefs.put(FirebaseRemoteConfig.getInstance().getString("HB_cd_time").toIntOrNull() ?: 40, "HB_cd_time")
            Prefs.put(FirebaseRemoteConfig.getInstance().getString("HB_Open_CD_Time").toIntOrNull() ?: 20, "HB_Open_CD_Time")
            Prefs.put(FirebaseRemoteConfig.getInstance().getString("Shorts_On").toIntOrNull() ?: 0, "Shorts_On")
        }
    }
}
