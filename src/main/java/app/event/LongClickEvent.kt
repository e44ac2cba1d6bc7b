package app.event

/**
 * Posted on the EventBus (under this class's name) when entry 2 of the page's long-press menu is
 * chosen; it carries nothing, the menu's own state (LongClickVM) holds the pressed link.
 */
class LongClickEvent
