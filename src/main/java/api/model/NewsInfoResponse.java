package api.model;

import app.core2.News;
import com.google.gson.annotations.SerializedName;

/**
 * One news item under info.
 */
public class NewsInfoResponse {
    @SerializedName("info")
    private News info;

    public News getInfo() { return info; }
    public void setInfo(News info) { this.info = info; }
}
