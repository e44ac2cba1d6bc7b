package app.dialogs

/** Lets the pending tab load of a web page start only once per process. */
object LaunchGuard {
    @Volatile
    @JvmField
    var started = false
}
