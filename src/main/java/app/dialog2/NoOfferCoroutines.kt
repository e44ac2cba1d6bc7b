package app.dialog2

import kotlinx.coroutines.CoroutineScope

/** No goods list is cached: the pay dialog has nothing to offer and closes. */
suspend fun CoroutineScope.noItemsCoroutine(dialog: PayDialog) {
    dialog.dismissAllowingStateLoss()
}

/** The cached goods list has no first item to offer: the pay dialog closes. */
suspend fun CoroutineScope.noCheckedItemCoroutine(dialog: PayDialog) {
    dialog.dismissAllowingStateLoss()
}
