package app.news.sync

/**
 * Callers treat code 0 as success; lang can be set after construction.
 */
class TranslateResult(
    val code: Int,
    val text: String,
    var lang: String = ""
) {
    /** The source language the engine detected ("" when none). */
    var detectedLang: String
        get() = lang
        set(value) { lang = value }
}
