/*
 * Gson type token for a nullable list of nullable string lists.
 */
package app.translate

import com.google.gson.reflect.TypeToken

class NestedStringListType : TypeToken<ArrayList<ArrayList<String>?>?>()
