package app.aihub

import android.graphics.drawable.Drawable
import app.common.bind.ActionAdapter
import chat.ChatItem

/*
 * The AI chat list's rows under the names the generic list binder (ItemBinderLambda kind 4) uses;
 * the chat screen's own rows are in package chat.
 */

/**
 * Base of every chat row (chat.ChatItem extends it): the fields the row bindings (TextBinding)
 * read directly.
 */
open class ListEntry {
    /** The row's text (message, reply or hint). */
    @JvmField var text: CharSequence? = null
    /** Click action of the row; null leaves the row without a click handler. */
    @JvmField var action: ActionAdapter? = null
}

/** A reply row (chat.ReceiveItem); TitleItemBinding shows its title. */
open class ListEntryR : ChatItem() {
    @JvmField var title: CharSequence? = null
}

/** A sent message row (chat.SendItem); TextItemBinding shows its label. */
open class LabelValue : ChatItem() {
    @JvmField var label: String? = null
}

/** The "AI is typing" row. */
typealias ListEntryU = chat.TitleItem

/** A system notice row (item_ai_chat_system). */
open class ListEntryT : ChatItem() {
    @JvmField var title: CharSequence? = null
    @JvmField var subtitle: CharSequence? = null
}

/** The suggested-topics row (item_ai_chat_topic). */
open class ListEntryV : ChatItem() {
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var background: Drawable? = null
    @JvmField var icon: Drawable? = null
}
