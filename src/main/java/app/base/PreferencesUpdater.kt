/*
 * Writes newValue under qKey in the given k2.a_2, or removes qKey when newValue is null, then
 * applies the result to store.
 */
package app.base

internal class PreferencesUpdater(
    val qKey: k2.e_2<Any>,
    val store: SettingsStore,
    val newValue: Any?
) {

    suspend fun update(previousValue: k2.a_2) {

        if (newValue != null) {
            previousValue.c(qKey, newValue)
        } else {
            previousValue.b()
            previousValue.a.remove(qKey)
        }

        SettingsStore.applyPreferences(store, previousValue)
    }
}
