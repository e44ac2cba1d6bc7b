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
) {
    /**
     * Kotlin's default-arguments call as the registry's decompiled Java writes it: mask bit 16 leaves
     * androidLocal at its default (""), bit 32 leaves country at its default ("").
     */
    constructor(
        uploadLocal: String,
        displayName: String,
        speakLocale: String,
        translateId: String,
        androidLocal: String?,
        defaultsMask: Int
    ) : this(
        uploadLocal,
        displayName,
        speakLocale,
        translateId,
        if (defaultsMask and 16 != 0) "" else androidLocal ?: "",
        ""
    )
}
