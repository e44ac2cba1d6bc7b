/*
 * Gson model of a full forecast for one location. It has the same location, id, version and
 * current fields as the home card, plus hourly and daily WeatherInfo lists held as hoursList and
 * daysList. The details field also carries a SerializedName, so Gson reads and writes it under the
 * key details as well.
 */
package api.model;

import app.weather2.WeatherInfo;
import app.weather2.WeatherLocation;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Current weather, hourly and daily lists for one location. details is filled in by the app.
 */
public class WeatherForecast {
    @SerializedName("location")
    private WeatherLocation location;
    @SerializedName("location_id")
    private Long locationId;
    @SerializedName("location_version")
    private Long locationVersion;
    /**
     * This is an Integer, unlike the Long timezone of WeatherCard.
     */
    @SerializedName("timezone")
    private Integer timezone;
    @SerializedName("current")
    private WeatherInfo current;
    /**
     * The JSON key is hourly while the Java name is hoursList; renaming the field is safe only if
     * the annotation stays, or the hourly data stops mapping.
     */
    @SerializedName("hourly")
    private List<WeatherInfo> hoursList;
    @SerializedName("daily")
    private List<WeatherInfo> daysList;
    @SerializedName("details")
    private ViewStateHolder details;

    public WeatherLocation getLocation() { return location; }
    public void setLocation(WeatherLocation location) { this.location = location; }
    public Long getLocationId() { return locationId; }
    public void setLocationId(Long locationId) { this.locationId = locationId; }
    public Long getLocationVersion() { return locationVersion; }
    public void setLocationVersion(Long locationVersion) { this.locationVersion = locationVersion; }
    public Integer getTimezone() { return timezone; }
    public void setTimezone(Integer timezone) { this.timezone = timezone; }
    public WeatherInfo getCurrent() { return current; }
    public void setCurrent(WeatherInfo current) { this.current = current; }
    public List<WeatherInfo> getHoursList() { return hoursList; }
    public void setHoursList(List<WeatherInfo> hoursList) { this.hoursList = hoursList; }
    public List<WeatherInfo> getDaysList() { return daysList; }
    public void setDaysList(List<WeatherInfo> daysList) { this.daysList = daysList; }
    public ViewStateHolder getDetails() { return details; }
    public void setDetails(ViewStateHolder details) { this.details = details; }
}
