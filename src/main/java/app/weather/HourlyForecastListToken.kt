/*
 * Gson type token describing ArrayList<LocationData>, for deserializing that generic list.
 */
package app.weather

import api.model.LocationData
import com.google.gson.reflect.TypeToken

class HourlyForecastListToken : TypeToken<ArrayList<LocationData>>()
