/*
 * Carries the full Map<String, String> type so Gson can parse header JSON.
 */
package app.download2

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
