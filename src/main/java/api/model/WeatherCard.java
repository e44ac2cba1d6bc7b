/*
 * Gson model of one location's current weather. It maps the location, its id and version, a
 * timezone, the current conditions and a background image from their JSON keys. Every field is a
 * reference type, so any key missing from the response leaves its field null.
 */
package api.model;

import app.weather2.WeatherInfo;
import app.weather2.WeatherLocation;
import com.google.gson.annotations.SerializedName;

/**
 * The current weather of one location with its background image, for the home card.
 */
public class WeatherCard {
    @SerializedName("location")
    private WeatherLocation location;
    @SerializedName("location_id")
    private Long locationId;
    @SerializedName("location_version")
    private Long locationVersion;
    /**
     * This is a Long here, while WeatherForecast keeps timezone as an Integer, so code that copies
     * values between the two must convert them.
     */
    @SerializedName("timezone")
    private Long timezone;
    @SerializedName("current")
    private WeatherInfo current;
    /**
     * The image path is kept as the server's string; nothing here builds or checks a URL.
     */
    @SerializedName("bg_image")
    private String bgImage;

    public WeatherLocation getLocation() { return location; }
    public void setLocation(WeatherLocation location) { this.location = location; }
    public Long getLocationId() { return locationId; }
    public void setLocationId(Long locationId) { this.locationId = locationId; }
    public Long getLocationVersion() { return locationVersion; }
    public void setLocationVersion(Long locationVersion) { this.locationVersion = locationVersion; }
    public Long getTimezone() { return timezone; }
    public void setTimezone(Long timezone) { this.timezone = timezone; }
    public WeatherInfo getCurrent() { return current; }
    public void setCurrent(WeatherInfo current) { this.current = current; }
    public String getBgImage() { return bgImage; }
    public void setBgImage(String bgImage) { this.bgImage = bgImage; }
}
