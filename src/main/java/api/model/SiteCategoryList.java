/*
 * Gson fills two lists of the same WebSiteGroup type from website_objects and category_objects;
 * either list is null when its key is missing.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The web-store directory: site groups (each with its sites) and the category heads.
 */
public class SiteCategoryList {
    @SerializedName("website_objects")
    private List<WebSiteGroup> websiteObjects;
    /**
     * These have the same element type as websiteObjects, but as category heads they come without
     * sites, so each entry's sites list can be null.
     */
    @SerializedName("category_objects")
    private List<WebSiteGroup> categoryObjects;

    public List<WebSiteGroup> getWebsiteObjects() { return websiteObjects; }
    public void setWebsiteObjects(List<WebSiteGroup> websiteObjects) { this.websiteObjects = websiteObjects; }
    public List<WebSiteGroup> getCategoryObjects() { return categoryObjects; }
    public void setCategoryObjects(List<WebSiteGroup> categoryObjects) { this.categoryObjects = categoryObjects; }
}
