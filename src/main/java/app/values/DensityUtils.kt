package app.values

import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.moshi.JsonReader

/** Reads one number from an animation file (a number, or the first entry of an array) unscaled, through Lottie's FloatParser. */
object DensityUtils {
    @JvmStatic
    fun readValue(reader: JsonReader): Float = FloatParser.INSTANCE.parse(reader, 1f)
}
