package chat

import com.tools.web.hi.browser.ui.ai.AiChatVM

/** Clicks on chat rows: the failed-reply row sends the last message again. */
class ChatItemListener(private val vm: AiChatVM) {
    fun onItemClick(item: Any?) {
        if (item != null && item::class == ChatItem::class) vm.retrySend()
    }
}
