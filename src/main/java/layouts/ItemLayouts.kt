package layouts

import chat.TitleItem
import chat.ChatItem
import chat.IntroItem
import chat.ReceiveItem
import chat.SendItem
import com.tools.web.hi.browser.R

/** Row layouts of the lists, by the row's class. */
object ItemLayouts {
    /** AI chat rows. */
    val chat: Map<Class<*>, Int> = linkedMapOf(
        SendItem::class.java to R.layout.item_ai_chat_send,
        ReceiveItem::class.java to R.layout.item_ai_chat_receive,
        IntroItem::class.java to R.layout.item_ai_chat_tips,
        TitleItem::class.java to R.layout.item_ai_chat_loading,
        // A plain row (loading / reply failed) is bound as a ListEntry by item_ai_chat_tips's
        // TextBinding; item_ai_chat_system's binding takes only ListEntryT rows.
        ChatItem::class.java to R.layout.item_ai_chat_tips,
    )
}
