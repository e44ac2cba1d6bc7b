package app.media4

import com.google.gson.reflect.TypeToken as a_2

/**
 * Instance passed to Gson().fromJson in ItemListLoader.load.
 */
class MapResponseType: a_2<Map<*, *>>()
