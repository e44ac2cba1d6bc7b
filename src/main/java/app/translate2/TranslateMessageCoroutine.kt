/*
 * Translates a message off the main thread and queues it whether or not the translation succeeded.
 * It asks the view model to show the result only after the loading flag is cleared.
 */
package app.translate2

import app.analytics2.AnalyticsReporter
import app.news.sync.TranslateHelper
import com.tools.web.hi.browser.ui.translate.TransChatVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理聊天消息的异步翻译。
 *
 * @param event 消息项，用于保存和更新翻译结果。
 * @param item 翻译视图模型，用于更新加载状态并把消息加入队列。
 */
suspend fun TranslateMessageCoroutine(
    event: ChatItemBase,
    item: TransChatVM
) {
    item.getEvents3().value = true
    val response = withContext(Dispatchers.IO) {
        // A null input is sent as an empty string.
        val inputText = event.inputText ?: ""
        val fromLang = event.sourceLang
        val toLang = event.targetLang

        val shouldSplitSentences = item.getEnabledFlag().value == true

        TranslateHelper.translateText(inputText, fromLang, toLang, flag = false, engine = if (shouldSplitSentences) 1 else 0)
    }
    if (response.code == 0) {
        AnalyticsReporter.reportEventWithArg("HB_Trans_finish", "conver")
        // A non-zero code leaves the earlier text in place.
        event.inputLive.value = response.text
    }
    item.getRequestQueue().add(event)
    if (TransChatVM.readFlag(item)) {
        event.bindingEvent.value = true
    }
    item.getEvents3().value = false
    TransChatVM.showResult(item)
}
