/*
 * Captures PackageList as a Gson type token for parsing JSON.
 */
package app.analytics2

import api.model.PackageList
import com.google.gson.reflect.TypeToken as GenericType

class ConfigHolder : GenericType<PackageList>()
