package dismiss

/** The dialog-dismissed listener: the app's DispatchListener, told through onFragmentResult. */
typealias DismissListener = app.bookmark.DispatchListener
