package app.weather

import api.model.LocationData
import com.google.gson.reflect.TypeToken as a_2

/**
 * The concrete subclass keeps ArrayList<LocationData> as its superclass type argument.
 */
class DailyForecastListToken : a_2<ArrayList<LocationData>>()
