package app.dialogs

/** Dialog state shared by the browser screen and its ad flow. */
object DialogInput {
    /** Set while a dialog's image is held back for an ad; cleared once the ad shows or fails. */
    @JvmField
    var hideImage = false
}
