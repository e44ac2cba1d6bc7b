/*
 * Serializes a single news id as news_id; because the field is primitive, an unset request sends
 * 0.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A request naming one news item.
 */
public class NewsIdRequest {
    @SerializedName("news_id")
    private long newsId;

    public NewsIdRequest() {
    }

    public NewsIdRequest(long newsId) {
        this.newsId = newsId;
    }

    public long getNewsId() { return newsId; }
    public void setNewsId(long newsId) { this.newsId = newsId; }
}
