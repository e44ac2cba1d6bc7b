package chat

import app.common.bind.NullableLiveData

/** A message the user sent; the prompt of its request. */
class SendItem : app.aihub.LabelValue() {
    var message: String? = null
        set(value) {
            field = value
            text = value
            label = value
        }

    /** True while its request runs. */
    val isSending = NullableLiveData(false)

    /** Set once the server answered it. */
    val replied = NullableLiveData(false)

    /** The text sent to the server. */
    val prompt: String? get() = message
}
