package app.billing2

/** What adding a site to the home speed-dial came to. */
enum class ShortcutResult {
    /** Added. */
    SUCCESS,

    /** The site is already on the speed-dial. */
    FAIL,

    /** Nothing to add (no page). */
    EMPTY
}
