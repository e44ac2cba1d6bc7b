package parser

import json.JsonInput

/** Reads one animation value from Lottie JSON, scaled by the display density (Lottie's ValueParser). */
interface AdItem {
    fun convertValue(reader: JsonInput, scale: Float): Any?
}
