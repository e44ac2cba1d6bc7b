package app.fenvabex

import chat.ChatItem

/*
 * The AI chat list's rows under the names the generic list binder (ItemBinderLambda kind 4) uses;
 * the chat screen's own rows are in package chat.
 */

typealias ListEntry = ChatItem

/** A reply row. */
typealias ListEntryR = chat.ReceiveItem

/** A sent message row. */
typealias LabelValue = chat.SendItem

/** The "AI is typing" row. */
typealias ListEntryU = chat.TitleItem

/** A system notice row (item_ai_chat_system). */
open class ListEntryT : ChatItem()

/** The suggested-topics row (item_ai_chat_topic). */
open class ListEntryV : ChatItem()
