/*
 * Translates one chat item's text in its language pair, using empty text when the input is null
 * and engine 1 only when the view model's enabled flag is true.
 */
package app.translate2

import app.news.sync.TranslateHelper
import app.news.sync.TranslateResult
import com.tools.web.hi.browser.ui.translate.TransChatVM

suspend fun chatTranslateCoroutine(
    chatItem: ChatItemBase,
    item: TransChatVM
): TranslateResult {
    return TranslateHelper.translateText(
        chatItem.inputText ?: "",
        chatItem.sourceLang,
        chatItem.targetLang,
        flag = false,
        engine = if (item.getEnabledFlag().value as Boolean) 1 else 0,
        tag = false
    )
}
