package api.model;

import app.core2.NotifyInfo;
import com.google.gson.annotations.SerializedName;

/**
 * The news item to show as a notification.
 */
public class NotifyResult {
    @SerializedName("info")
    private NotifyInfo info;

    public NotifyInfo getInfo() { return info; }
    public void setInfo(NotifyInfo info) { this.info = info; }
}
