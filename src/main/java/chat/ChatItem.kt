package chat

/** A row of the AI chat list; a plain ChatItem is the "reply failed" row. */
open class ChatItem {
    /** The row's text (message, reply or hint). */
    var text: CharSequence? = null
}
