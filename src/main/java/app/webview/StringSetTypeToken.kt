/*
 * Subclassing TypeToken keeps HashSet<String> visible to Gson at runtime despite erasure.
 */
package app.webview

class StringSetTypeToken : com.google.gson.reflect.TypeToken<HashSet<String>>()
