package checks

import android.os.Looper
import com.bumptech.glide.util.Preconditions

object Checks {
    /** Throws NullPointerException when [value] is null; returns it otherwise (Glide's Preconditions). */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = Preconditions.checkNotNull(value)

    /** Throws IllegalStateException unless called on the main thread. */
    @JvmStatic
    fun checkMainThread() {
        check(Looper.getMainLooper().thread === Thread.currentThread()) { "Not in application's main thread" }
    }
}
