package app.news.sync

/**
 * Callers treat code 0 as success; lang can be set after construction.
 */
class TranslateResult(
    val code: Int,
    val text: String,
    var lang: String = ""
)
