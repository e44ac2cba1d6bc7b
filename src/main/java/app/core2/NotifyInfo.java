/*
 * Holds one notification item parsed by Gson, which fills the private fields through the
 * SerializedName keys; the getters and setters expose those fields.
 */
package app.core2;

import com.google.gson.annotations.SerializedName;

/**
 * A today-in-history item offered as a notification (fetchNotification): id, title, text, cover image and time in ms.
 */
public class NotifyInfo {
    /**
     * A key missing from the JSON leaves its field at the Java default: 0 for id and time, null
     * for the strings.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("time")
    private long time;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
