package com.google.gson

/**
 * The app's analytics events are gson JsonObjects (q_2 under the minifier's name); these are the
 * short field writers its code calls on them: e(key, value) for text, d(value, key) for numbers.
 */
fun JsonObject.e(key: String, value: String?) {
    addProperty(key, value)
}

fun JsonObject.d(value: Number?, key: String) {
    addProperty(key, value)
}
