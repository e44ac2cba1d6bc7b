package app.shortvideo.ui

import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to Map<String, Boolean> in a named subclass.
 */
class BooleanMapTypeToken : TypeToken<Map<String, Boolean>>()
