package api.model;

import app.weather2.WeatherInfo;

/**
 * Public mutable pair of a WeatherInfo and its position, with no synchronization.
 */
public final class ViewStateHolder {
    public WeatherInfo state;
    public int position;

    /** The coldest day of a forecast: the same value as state. */
    public WeatherInfo getMinTempItem() { return state; }
    public void setMinTempItem(WeatherInfo value) { this.state = value; }

    /** The number of days with precipitation: the same value as position. */
    public int getPrecipitationCount() { return position; }
    public void setPrecipitationCount(int value) { this.position = value; }
}
