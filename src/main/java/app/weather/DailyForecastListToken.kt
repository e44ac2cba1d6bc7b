package app.weather

import api.model.LocationData
import pe.a_2

/**
 * The concrete subclass keeps ArrayList<LocationData> as its superclass type argument.
 */
class DailyForecastListToken : a_2<ArrayList<LocationData>>()
