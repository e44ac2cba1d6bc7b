package events

/** The weather unit (°C/°F) changed; the weather screen opens anew to show it. */
class WeatherUpdateEvent
