/*
 * Gson type token for Map<String, String>, used to read stored header maps.
 */
package app.history.storage

import com.google.gson.reflect.TypeToken

class StringMapToken : TypeToken<Map<String, String>>()
