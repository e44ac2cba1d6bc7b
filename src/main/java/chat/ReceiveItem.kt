package chat

/** A reply of the AI. */
class ReceiveItem : app.aihub.ListEntryR()
