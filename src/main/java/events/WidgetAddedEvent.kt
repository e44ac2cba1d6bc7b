package events

/** The home-screen widget was added; screens offering it drop their widget prompt. */
class WidgetAddedEvent
