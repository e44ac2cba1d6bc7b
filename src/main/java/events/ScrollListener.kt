package events

/**
 * The home tab's suggestion list changed while the tab was not shown; the tab redraws the list
 * when it resumes and clears the flag.
 */
object ScrollListener {
    @JvmField
    var dataChanged = false
}
