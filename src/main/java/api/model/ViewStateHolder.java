package api.model;

import app.weather2.WeatherInfo;

/**
 * Public mutable pair of a WeatherInfo and its position, with no synchronization.
 */
public final class ViewStateHolder {
    public WeatherInfo state;
    public int position;
}
