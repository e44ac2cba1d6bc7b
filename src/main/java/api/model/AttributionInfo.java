/*
 * Gson body of ApiService.syncAttribution (user/attribution): each field goes out under its
 * SerializedName key, and the answer names the deep-link feature to offer.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Install attribution sent once: links, channel and campaign.
 */
public class AttributionInfo {
    @SerializedName("type")
    private int type;
    @SerializedName("hello_link")
    private String helloLink;
    @SerializedName("channel")
    private String channel;
    @SerializedName("af_link")
    private String afLink;
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("af_channel")
    private String afChannel;

    /**
     * Leaves type at 0 and every string null; Gson's default settings write no key for a null
     * field, so unset links and channels are left out of the body.
     */
    public AttributionInfo() {
    }

    /**
     * Sets only the type; the links, channel and campaign stay null until their setters run.
     */
    public AttributionInfo(int type) {
        this.type = type;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getHelloLink() { return helloLink; }
    public void setHelloLink(String helloLink) { this.helloLink = helloLink; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getAfLink() { return afLink; }
    public void setAfLink(String afLink) { this.afLink = afLink; }
    public String getCampaign() { return campaign; }
    public void setCampaign(String campaign) { this.campaign = campaign; }
    public String getAfChannel() { return afChannel; }
    public void setAfChannel(String afChannel) { this.afChannel = afChannel; }
}
