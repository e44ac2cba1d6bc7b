package events

/** A failed download could not be fetched again (posted on its class-name channel): address and file name. */
data class ForecastEvent(val url: String, val name: String)
