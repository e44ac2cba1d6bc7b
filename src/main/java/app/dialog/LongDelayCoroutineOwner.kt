package app.dialog

/** The dialog whose dismiss job LongDelayCoroutine runs (DialogDismissJob takes a BaseBindingActivity). */
typealias LongDelayCoroutineOwner = BaseBindingActivity<*>
