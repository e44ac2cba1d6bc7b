package callbacks

import androidx.activity.OnBackPressedCallback
import backpress.Cancellable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A back-press callback that runs [onBack]. Cancelling its [cancellables] takes it off the
 * dispatcher it was added to.
 */
open class BackPressCallback(private val onBack: () -> Unit) : OnBackPressedCallback(true) {
    val cancellables = CopyOnWriteArrayList<Cancellable>()

    init {
        cancellables.add(Cancellable { remove() })
    }

    override fun handleOnBackPressed() = onBack()
}
