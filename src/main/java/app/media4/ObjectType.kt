package app.media4

import com.google.gson.reflect.TypeToken as a_2

/**
 * Binds a_2 to Any, so no particular JSON shape is assumed.
 */
class ObjectType: a_2<Any>()
