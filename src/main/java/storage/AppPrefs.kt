package storage

import android.content.SharedPreferences
import app.sharing.events.AdCacheManager

/**
 * The app's plain SharedPreferences file ("my_preferences"), opened by BaseApplication before its
 * base context is attached so that the earliest startup code can use it. It is the store the app
 * reads its settings from (AdCacheManager.preferences: the chosen language, ...), which the
 * foreground service also opens.
 */
object AppPrefs {
    var prefs: SharedPreferences
        get() = AdCacheManager.preferences
        set(value) {
            AdCacheManager.preferences = value
        }

    val isReady: Boolean
        get() = !AdCacheManager.useDefaults
}
