package app.events

/** Posted on the event bus (under this class's name) to the open bottom-sheet dialogs. */
class DialogEvent
