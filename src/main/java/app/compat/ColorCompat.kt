package app.compat

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource read through androidx (ContextCompat.getColor), under the name the weather detail binding uses. */
object ColorCompat {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
