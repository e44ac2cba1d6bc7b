/*
 * Binds TypeToken to Map<*, *>, the raw JSON shape ItemListLoader parses.
 */
package app.media4

import com.google.gson.reflect.TypeToken

class MapResponseType: TypeToken<Map<*, *>>()
