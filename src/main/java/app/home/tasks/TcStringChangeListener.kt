package app.home.tasks

import android.content.SharedPreferences

/**
 * Runs action again whenever the stored IAB TCF consent string (IABTCF_TCString, written by the
 * consent form) changes; kind 0 is the Me screen's analytics-consent update.
 */
class TcStringChangeListener(
    private val action: () -> Any?,
    private val kind: Int
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        if (key == "IABTCF_TCString") action()
    }
}
