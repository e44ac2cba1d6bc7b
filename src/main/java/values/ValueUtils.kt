package values

import com.airbnb.lottie.parser.FloatParser
import sources.ColorSource

/** Value readers of animation files. */
object ValueUtils {
    /** The float at the reader (a number, or an array's first entry), unscaled (Lottie's FloatParser). */
    @JvmStatic
    fun toFloat(source: ColorSource?): Float = FloatParser.INSTANCE.parse(source!!, 1f)
}
