package parser

import com.airbnb.lottie.parser.FloatParser
import json.JsonInput

/** Reads a float value (a number, or the first entry of an array) and scales it, through Lottie's FloatParser. */
object ValueReader {
    @JvmStatic
    fun read(reader: JsonInput, scale: Float): Float = FloatParser.INSTANCE.parse(reader, scale)
}
