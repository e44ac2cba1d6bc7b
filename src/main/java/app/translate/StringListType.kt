/*
 * Gson type token for a nullable list of strings.
 */
package app.translate

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<ArrayList<String>?>()
