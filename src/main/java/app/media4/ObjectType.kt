package app.media4

import com.google.gson.reflect.TypeToken

/**
 * Binds TypeToken to Any, so no particular JSON shape is assumed.
 */
class ObjectType: TypeToken<Any>()
