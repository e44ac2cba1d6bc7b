/*
 * Reads the preference under key on the IO dispatcher and suspends the caller until the read ends;
 * nothing is returned.
 */
package app.init

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun preferenceReader(preferences: SharedPreferences, key: String) {
    withContext(Dispatchers.IO) {
        readPreference(preferences, key)
    }
}
