package api.model;

import app.core2.News;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of today-in-history items; token is the next page's token, empty at the end.
 */
public class MediaSearchResult {
    @SerializedName("token")
    private String token;
    @SerializedName("objects")
    private List<News> objects;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public List<News> getObjects() { return objects; }
    public void setObjects(List<News> objects) { this.objects = objects; }
}
