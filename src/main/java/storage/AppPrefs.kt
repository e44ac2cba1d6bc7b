package storage

import android.content.SharedPreferences

/**
 * The app's plain SharedPreferences file ("my_preferences"), opened by BaseApplication before its
 * base context is attached so that the earliest startup code can use it.
 */
object AppPrefs {
    lateinit var prefs: SharedPreferences

    val isReady: Boolean
        get() = this::prefs.isInitialized
}
