package stats

/** How many times a dialog offer was skipped (another dialog showing, too soon, nothing to offer) in this process. */
object DialogStats {
    @JvmStatic
    var skippedCount = 0
}
