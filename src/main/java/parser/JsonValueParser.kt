package parser

import com.airbnb.lottie.parser.moshi.JsonReader

/** Reads one value of an animation file from Lottie's JSON reader, scaled by [scale] where it is a length. */
interface JsonValueParser<T> {
    fun parse(reader: JsonReader, scale: Float): T
}
