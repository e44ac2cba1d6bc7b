package app.billing2

/**
 * One search engine the user can pick: its stored key (KEY_CURRENT_SEARCH_ENGINE), icon and name
 * resources, and the query URL the search text is appended to.
 */
data class SearchEngine(
    val key: String,
    val iconRes: Int,
    val descRes: Int,
    val url: String
) {
    /** The stored key under the name the settings screen uses. */
    val id: String get() = key

    val icon: Int get() = iconRes

    /** The name's string resource. */
    val name: Int get() = descRes
}
