/*
 * Gson model of one web-store group: a boxed id, a name, an icon URL string, and a list of
 * AdRequestBuilder site entries under the key sites.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import model.AdRequestBuilder;

/**
 * A web-store group: id, name, icon and its sites (category heads carry no sites).
 */
public class WebSiteGroup {
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon_url")
    private String iconUrl;
    /**
     * This is null, not empty, when the JSON has no sites key, so callers that iterate it must
     * check for null first.
     */
    @SerializedName("sites")
    private List<AdRequestBuilder> sites;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public List<AdRequestBuilder> getSites() { return sites; }
    public void setSites(List<AdRequestBuilder> sites) { this.sites = sites; }
}
