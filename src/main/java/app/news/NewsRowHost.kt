package app.news

/** The list a news row's click helpers act on (ClickAction): item clicks and the row's native ad. */
interface NewsRowHost {
    val onItemClick: ((Any?) -> Unit)?

    /** Places a native ad in the ad row at [position] (nothing for other rows). */
    fun showNativeAd(position: Int)
}
