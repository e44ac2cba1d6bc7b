package chat

/** A row of the AI chat list; a plain ChatItem is the "reply failed" row. */
open class ChatItem : app.aihub.ListEntry()
