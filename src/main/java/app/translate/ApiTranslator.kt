/*
 * Translates text through the HTTP client's ask endpoint, sending language display names instead
 * of codes. It returns code 0 with the reply text on success and the server's code when that code
 * is nonzero. It returns -2 when the payload is missing or its success field is not 1, and -1 on
 * any other exception.
 */
package app.translate

import api.model.ApiResponse
import api.model.AskRequest
import api.model.HttpSupport
import api.model.RespResult
import app.analytics2.AnalyticsReporter
import app.ads.MmkvCache
import translator.Translator as Callback
import app.news.sync.LocaleTables
import app.news.sync.TranslateResult
import app.json.GsonProvider

object ApiTranslator : Callback {
    public override suspend fun translate(
        text: String,
        sourceLang: String,
        targetLang: String,
    ): TranslateResult {
        // An unknown language code yields an empty display name, which is still sent with the
        // request.
        val fromLang = LocaleTables.languageInfos[sourceLang]?.displayName ?: ""
        val toLang = LocaleTables.languageInfos[targetLang]?.displayName ?: ""
        val output = try {
            val retrofitResponse = HttpSupport.getClient().ask(AskRequest(text, fromLang, toLang))
            val response = retrofitResponse as ApiResponse<*>

            if (response.code != 0) {
                TranslateResult(response.code, "")
            } else {
                val respResult = response.data as RespResult?
                if (respResult?.success != 1) {
                    TranslateResult(-2, "")
                } else {
                    AnalyticsReporter.reportEventWithArg("HB_Trans_any", "GPT")
                    val responseText = respResult.respText
                    // Each successful translation raises the cached count by one until the count
                    // reaches 10, after which it is left unchanged.
                    if (MmkvCache.getInt("nzgrekjthles", 0) < 10) {
                        MmkvCache.putInt(MmkvCache.getInt("nzgrekjthles", 0).plus(1), "nzgrekjthles")
                    }

                    TranslateResult(0, responseText ?: "")
                }
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops, while all other
            // errors become code -1.
            if (throwable is kotlin.coroutines.cancellation.CancellationException) throw throwable
            throwable.printStackTrace()
            TranslateResult(-1, "")
        }

        GsonProvider.getGson().toJson(output)
        return output
    }
}
