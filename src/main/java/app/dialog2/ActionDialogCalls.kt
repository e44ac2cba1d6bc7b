package app.dialog2

import androidx.fragment.app.FragmentManager

// The two-button dialog under the names the download and PDF screens call it by.

/** Title and message. */
fun ActionDialog.setContent(title: String, description: CharSequence) = setTitleAndDescription(title, description)

/** Title and message. */
fun ActionDialog.setTitleAndMessage(title: String, message: CharSequence) = setTitleAndDescription(title, message)

/** Labels of the cancel and confirm buttons. */
fun ActionDialog.setButtons(cancel: String, confirm: String) = setButtonLabels(cancel, confirm)

/** What the confirm button runs (its result is not used). */
var ActionDialog.onConfirm: (() -> Any?)?
    get() = confirmCallback
    set(value) {
        confirmCallback = value?.let { action -> { action(); Unit } }
    }

/** Shows the dialog unless the screen's state is already saved. */
fun ActionDialog.showDialog(manager: FragmentManager) = showSafely(manager)

/** Shows the dialog unless the screen's state is already saved. */
fun app.dialog.BaseDialogFragment<*, *>.show(manager: FragmentManager) = showSafely(manager)

// The same dialog under the names the conversation screen's leave-confirm uses (TransChatCallback).

/** Title, as a string resource. */
var ActionDialog.titleRes: Int?
    get() = titleResId
    set(value) { titleResId = value }

/** Message, as a string resource. */
var ActionDialog.messageRes: Int?
    get() = descriptionResId
    set(value) { descriptionResId = value }

/** Confirm button label, as a string resource. */
var ActionDialog.confirmTextRes: Int?
    get() = confirmLabelResId
    set(value) { confirmLabelResId = value }

/** Cancel button label, as a string resource. */
var ActionDialog.cancelTextRes: Int?
    get() = cancelLabelResId
    set(value) { cancelLabelResId = value }

/** What the cancel button runs (its result is not used). */
var ActionDialog.onCancel: (() -> Any?)?
    get() = cancelCallback
    set(value) {
        cancelCallback = value?.let { action -> { action(); Unit } }
    }
