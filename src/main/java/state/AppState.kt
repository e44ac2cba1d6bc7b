package state

/** Main-screen state shared with the rest of the app: isResume is reset to 0 when the main screen is created or resumed. */
object AppState {
    @JvmField
    var isResume: Int = 0
}
