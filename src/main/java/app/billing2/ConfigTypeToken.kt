/*
 * Gives Gson the full generic type for parsing a ServerDomainConfig.
 */
package app.billing2

import com.google.gson.reflect.TypeToken
import api.model.ServerDomainConfig as GlobalConfig

class ConfigTypeToken : TypeToken<GlobalConfig>()
