package event

/** Posted on the event bus (under this class's name) to close the splash screen. */
class InitEvent
