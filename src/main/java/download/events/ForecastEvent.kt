package download.events

/** A failed download could not be fetched again; see events.ForecastEvent (one channel). */
typealias ForecastEvent = events.ForecastEvent
