package app.history.storage

import com.google.gson.reflect.TypeToken as a_2

/** Type token for a string-keyed map. **/
class MapTypeToken : a_2<Map<String, Any>>()
