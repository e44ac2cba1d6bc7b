package model;

/**
 * A plain news row (headline, publish time, picture and the article's address) as the news row
 * binding and the news screens' link clicks read it.
 */
public class NewsItem {
    private String title;
    private long time;
    private String imageUrl;
    private String link;

    public NewsItem() {
    }

    public NewsItem(String title, long time, String imageUrl, String link) {
        this.title = title;
        this.time = time;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
