package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The deep-link feature the attribution sync answers with; type selects the feature prompt.
 */
public class NewsFeedItem {
    @SerializedName("type")
    private Integer type;
    @SerializedName("link")
    private String link;

    public NewsFeedItem() {
    }

    public NewsFeedItem(Integer type, String link) {
        this.type = type;
        this.link = link;
    }

    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
