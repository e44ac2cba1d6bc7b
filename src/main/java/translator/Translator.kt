package translator

import app.news.sync.TranslateResult

/** A translation engine: the Google web endpoint (basic) or the server's AI (advanced). */
interface Translator {
    suspend fun translate(text: String, sourceLang: String, targetLang: String): TranslateResult
}
