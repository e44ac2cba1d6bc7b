package app.values

import com.airbnb.lottie.parser.moshi.JsonReader

/** Reads one value of an animation file, scaled by [scale]. */
interface ValueReader {
    fun read(holder: JsonReader, scale: Float): Any
}
