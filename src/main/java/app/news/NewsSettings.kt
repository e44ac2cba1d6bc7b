package app.news

import app.analytics3.AnalyticsManager

/** Switches of the news screens. */
object NewsSettings {
    /** A news item opens the mid page (a list around the item) rather than the detail page. */
    @JvmStatic
    fun isMidPageEnabled(): Boolean = AnalyticsManager.isEnabled()
}
