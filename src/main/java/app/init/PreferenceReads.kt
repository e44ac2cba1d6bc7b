package app.init

import android.content.SharedPreferences

/** The string stored under [key] (e.g. the consent form's IABTCF_TCString), empty when there is none. */
internal fun readPreferenceString(preferences: SharedPreferences, key: String): String =
    preferences.getString(key, "") ?: ""

/** Reads the stored string under [key]; the read itself loads the preferences file if it is not loaded yet. */
internal fun readPreference(preferences: SharedPreferences, key: String): String =
    readPreferenceString(preferences, key)
