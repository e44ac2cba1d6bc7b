package app.history.storage

import com.google.gson.reflect.TypeToken

/** Type token for a string-keyed map. **/
class MapTypeToken : TypeToken<Map<String, Any>>()
