package guide

/** Set when the user leaves the download guide for its demo page (ActionDispatcher kind 25). */
object GuideState {
    @JvmField
    var enteredDemo = false
}
