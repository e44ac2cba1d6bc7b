package app.billing2

import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the GlobalConfig type through a TypeToken subclass.
 */
class ConfigTypeToken : TypeToken<GlobalConfig>()
