package types

import android.view.View

/** View animation helpers of the download guide. */
object AnimUtils {
    /** Fades [view] out (alpha to 0 over 300 ms); the caller hides it. */
    @JvmStatic
    fun fadeOut(view: View) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(300L).start()
    }
}
