package app.download2

import com.google.gson.reflect.TypeToken as a_2

/**
 * Carries the type Map<String, String> for parsing the header JSON.
 */
class StringMapTypeToken : a_2<Map<String, String>>()
