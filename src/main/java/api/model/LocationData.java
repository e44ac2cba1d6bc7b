/*
 * Serializes a place as lat/lon coordinates and a location id with its version, plus a lastUpdate
 * time; Gson maps each field to its snake_case key.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A weather request for a place; lastUpdate ties a cached request entry to its response.
 */
public class LocationData {
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lon")
    private Double lon;
    @SerializedName("location_id")
    private Long locationId;
    @SerializedName("location_version")
    private Long locationVersion;
    /**
     * This is a primitive long, so it is 0 until set and is always written to JSON; the boxed
     * fields above are left out while null under Gson's default settings.
     */
    @SerializedName("last_update")
    private long lastUpdate;

    public LocationData() {
    }

    /**
     * Leaves lastUpdate at 0, so getKey returns 0 until setLastUpdate is called.
     */
    public LocationData(Double lat, Double lon, Long locationId, Long locationVersion) {
        this.lat = lat;
        this.lon = lon;
        this.locationId = locationId;
        this.locationVersion = locationVersion;
    }

    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public Double getLon() { return lon; }
    public void setLon(Double lon) { this.lon = lon; }
    public Long getLocationId() { return locationId; }
    public void setLocationId(Long locationId) { this.locationId = locationId; }
    public Long getLocationVersion() { return locationVersion; }
    public void setLocationVersion(Long locationVersion) { this.locationVersion = locationVersion; }
    public long getLastUpdate() { return lastUpdate; }
    public void setLastUpdate(long lastUpdate) { this.lastUpdate = lastUpdate; }

    /** The cache key of this request entry: its lastUpdate time. */
    public long getKey() { return lastUpdate; }
}
