package app.dispatch

/** Posted on the bus channel named after this class when the search history came down from the cloud. */
class SearchHistorySyncedEvent
