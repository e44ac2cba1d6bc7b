package app.shortvideo.ui

import com.google.gson.reflect.TypeToken as a_2

/**
 * Fixes the type argument of a_2 to Map<String, Boolean> in a named subclass.
 */
class BooleanMapTypeToken : a_2<Map<String, Boolean>>()
