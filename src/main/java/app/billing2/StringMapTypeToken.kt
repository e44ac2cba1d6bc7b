/*
 * Gives Gson the generic type for parsing a string-to-string map.
 */
package app.billing2

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
