/*
 * Holds one JSON record that Gson fills through the field annotations; the accessors only read and
 * write those fields with no checks, so a key missing from the JSON leaves its field null.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * One site of the web-store directory (fetchWebStore): name, address, icon and a short description.
 */
public class AdRequestBuilder {
    /**
     * A boxed Long, so a record without an id gives null rather than 0.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    /**
     * The JSON key icon_url differs from the field name, so only this annotation maps it.
     */
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("desc")
    private String desc;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
