package dismiss

import app.bookmark.DispatchListener

/** A dialog that tells a listener when it has been dismissed. */
interface DismissListenerHost {
    fun setOnDismissListener(u: DispatchListener)
}
