/*
 * Gson TypeToken subclass that captures the generic type Map<String?, String?>? for
 * deserialisation.
 */
package app.billing2

import com.google.gson.reflect.TypeToken as a_2

class MapTypeToken : a_2<Map<String?, String?>?>()
