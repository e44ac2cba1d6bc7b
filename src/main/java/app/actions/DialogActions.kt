package app.actions

/** Ready-made dialog button actions. */
object DialogActions {
    /** A button that only closes its dialog: nothing else happens on it. */
    @JvmField
    val NOTHING: () -> Unit = {}
}
