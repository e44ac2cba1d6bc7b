/*
 * Copies the k2.a_2 map obtained from store.dataStore.data into a new mutable map and passes it,
 * flagged true, to applyPreferences.
 */
package app.base

import java.util.Collections

internal class PreferencesLoader(val store: SettingsStore) {

    suspend fun load() {

        val prefers = vp.e_2.i(store.dataStore.data)

        val mutablePrefers = Collections.unmodifiableMap((prefers as k2.a_2).a)

        val mutableMap = mutablePrefers.toMutableMap()

        SettingsStore.applyPreferences(store, k2.a_2(mutableMap, true))
    }
}
