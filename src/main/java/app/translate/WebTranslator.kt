/*
 * Translates text by fetching a URL built by TranslateHelper and parsing the JSON reply with Gson.
 * When the source is "auto" the reply is a nested list and its first inner list is used; any other
 * reply is a flat list. Element 0 is the translation. Element 1, when present, is a detected
 * language code, kept if known or mapped through localeAliases by its base part. Failures return
 * -1, or the HTTP status when it is 300 or more or the body is empty.
 */
package app.translate

import app.analytics2.AnalyticsReporter
import app.billing2.HttpClient
import translator.Translator as Callback
import app.news.sync.LocaleTables
import app.news.sync.TranslateHelper
import app.news.sync.TranslateResult
import com.tools.web.hi.browser.app.BaseApplication
import app.json.GsonProvider
import java.net.URLEncoder

object WebTranslator : Callback {
    public override suspend fun translate(
        sourceText: String,
        sourceLang: String,
        targetLang: String,
    ): TranslateResult {
        try {
            // The event is reported only within 86,400,000 ms, one day, of
            // BaseApplication.startTimestamp.
            if (System.currentTimeMillis() - BaseApplication.startTimestamp < 86400000) {
                AnalyticsReporter.reportEventWithArg("HB_Trans_any", "GG")
            }

            val web = TranslateHelper.buildTranslateUrl(
                sourceLang, targetLang, URLEncoder.encode(sourceText, "UTF-8")
            )
            val codeResult = HttpClient.fetchStringWithFallback(web, null)
            val statusCode = codeResult.code
            val content = codeResult.result
            // A status of 300 or more, or an empty body, returns that status code with empty text.
            if (statusCode < 300 && content.length > 0) {
                val arr: ArrayList<String?>?
                // An "auto" request answers with a nested list
                if ("auto" == sourceLang) {
                    val list: ArrayList<ArrayList<String?>?>? =
                        GsonProvider.getGson().fromJson<ArrayList<ArrayList<String?>?>?>(
                            content,
                            NestedStringListType().getType()
                        )
                    var innerList: ArrayList<String?>? = ArrayList<String?>()
                    // An empty outer list leaves an empty inner list, which then gives code -1
                    // below.
                    if (list!!.size > 0) {
                        innerList = list.get(0)
                    }
                    arr = innerList
                } else {
                    arr = GsonProvider.getGson().fromJson<ArrayList<String?>?>(
                        content, StringListType().getType()
                    )
                }
                if (arr!!.size > 0) {
                    val translated = arr.get(0)!!
                    if (arr.size > 1) {
                        var detected: String? = arr.get(1)
                        // Unknown codes with a region part are looked up by their base language
                        if (!LocaleTables.languageInfos.keys.contains(detected) && detected != null && detected.contains(
                                "-"
                            )
                        ) {
                            detected = LocaleTables.localeAliases.get(detected.split("-")[0])
                        }
                        if (detected != null) {
                            // The known code, or the alias found for its base language, is
                            // what is passed on.
                            return TranslateResult(0, translated, detected)
                        }
                    }
                    return TranslateResult(0, translated)
                }
                return TranslateResult(-1, "")
            }
            return TranslateResult(statusCode, "")
        } catch (e: Exception) {
            // Parse errors, including failed non-null assertions, end here and fall through to
            // code -1.
            e.printStackTrace()
        }
        return TranslateResult(-1, "")
    }
}
