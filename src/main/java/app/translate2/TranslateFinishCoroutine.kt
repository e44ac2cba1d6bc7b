/*
 * Runs one translation on the IO dispatcher while the view model's loading flag is raised, then
 * clears the flag on the caller's dispatcher.
 */
package app.translate2

import app.analytics2.AnalyticsReporter
import app.news.sync.TranslateHelper
import com.tools.web.hi.browser.ui.translate.TransChatVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在后台线程完成消息翻译，并更新结果。
 *
 * @param event 消息项，用于保存和更新翻译结果。
 * @param item 翻译视图模型，用于读取设置并更新加载状态。
 */
suspend fun <T : TransChatVM> TranslateFinishCoroutine(event: ChatItemBase, item: T) {
    item.getEvents3().value = true
    val resp = withContext(Dispatchers.IO) {
        // A null or false enabled flag selects engine 0.
        TranslateHelper.translateText(
            event.inputText ?: "",
            event.sourceLang,
            event.targetLang,
            flag = false,
            engine = if (item.getEnabledFlag().value == true) 1 else 0)
    }
    if (resp.code == 0) {
        AnalyticsReporter.reportEventWithArg("HB_Trans_finish", "conver")
        // postValue delivers the text later on the main thread, not at once.
        event.inputLive.postValue(resp.text)
    }
    if (TransChatVM.readFlag(item)) {
        event.bindingEvent.value = true
    }
    item.getEvents3().value = false
}
