package app.prefs

/** A snapshot of stored preferences: each value under its key. */
class PreferenceMap(private val values: Map<String, Any?>) {
    /** The value stored under key, or null. */
    fun read(key: String): Any? = values[key]
}
