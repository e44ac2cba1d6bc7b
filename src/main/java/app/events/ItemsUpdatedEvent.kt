package app.events

/** Rows of a list whose stored details changed, posted so the screens showing them redraw them. */
class ItemsUpdatedEvent(val items: MutableList<Any?>)
