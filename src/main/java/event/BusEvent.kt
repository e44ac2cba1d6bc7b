package event

/** Posted on the event bus (under this class's name) to tell open dialogs an app-wide change happened. */
class BusEvent
