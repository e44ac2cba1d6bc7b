package holder

import android.content.res.Resources
import java.util.Random

/** A shared random source, and dp converted to pixels at the screen's density. */
object RandomHolder {
    @JvmField
    val random = Random()

    @JvmStatic
    fun dp(value: Int): Float = value * Resources.getSystem().displayMetrics.density
}
