/*
 * Captures the generic type ArrayList<TabEntry> for Gson, so a stored tab list deserializes with
 * its element type.
 */
package app.state

class StateListTypeToken : com.google.gson.reflect.TypeToken<ArrayList<TabEntry>>()
