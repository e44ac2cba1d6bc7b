package app.ui.dialog

import androidx.fragment.app.FragmentActivity
import app.billing2.FragmentCallbacks
import app.events.ViewEventPredictor

// The names ConfirmDialog (the all-files-access prompt of ViewEventPredictor.requestStoragePermission)
// uses for its callbacks and for the storage-permission state kept in ViewEventPredictor.

/** The activity that asked for storage access. */
internal val FragmentCallbacks.category: FragmentActivity
    get() = fragment

/** The caller's result callback, given whether access was granted. */
@Suppress("UNCHECKED_CAST")
internal val FragmentCallbacks.label: (Boolean) -> Unit
    get() = onSelected as (Boolean) -> Unit

/** Opens the system's all-files-access request (a PermissionRequestAction). */
internal val FragmentCallbacks.onConfirm: Function0<*>
    get() = onDismiss

/** The caller's callback for access not given. */
internal val FragmentCallbacks.onLater: Function0<*>
    get() = onCancel

/** Watches for the return from the settings screen and then checks the permission again. */
internal fun ViewEventPredictor.Companion.recordClick(activity: FragmentActivity, onGranted: (Boolean) -> Unit) =
    observeResumeAndCheck(activity, onGranted)

/** How many answers the current storage request has had (only the first one is passed on). */
internal var ViewEventPredictor.Companion.laterCount: Int
    get() = storageCheckCount
    set(value) {
        storageCheckCount = value
    }
