package chat

/** The "AI is typing" row shown while a request runs. */
class TitleItem : ChatItem()
