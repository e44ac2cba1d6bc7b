package app.language

/**
 * An empty androidLocal makes resolveLocale fall back to uploadLocal. Country is used only
 * together with androidLocal.
 */
data class LanguageModel(
    val uploadLocal: String,
    val displayName: String,
    val speakLocale: String,
    val translateId: String,
    val androidLocal: String = "",
    val country: String = ""
)
