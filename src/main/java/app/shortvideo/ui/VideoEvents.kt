package app.shortvideo.ui

import app.common.bind.SingleLiveEvent

/**
 * Events about short videos sent from outside the short-video screens (for example a video's
 * download state); the short-video view model passes them to its screen.
 */
object VideoEvents {
    val eventsLive = SingleLiveEvent<Any?>()
}
