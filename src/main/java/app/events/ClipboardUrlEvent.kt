package app.events

/** A web address was found on the clipboard and is about to be offered for opening. */
class ClipboardUrlEvent
