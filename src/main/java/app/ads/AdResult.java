package app.ads;

import com.google.gson.annotations.SerializedName;

/** The ad of a server bid (BidResponse.getAd): its markup, price and the win / billing / loss notice URLs. */
public final class AdResult {
    @SerializedName("adm")
    private String markup = null;
    @SerializedName("price")
    private double price = 0.0d;
    @SerializedName("nurl")
    private String winUrl = null;
    @SerializedName("burl")
    private String billingUrl = null;
    @SerializedName("lurl")
    private String lossUrl = null;

    public String getMarkup() {
        return markup;
    }

    public double getPrice() {
        return price;
    }

    public String getWinUrl() {
        return winUrl;
    }

    public String getBillingUrl() {
        return billingUrl;
    }

    public String getLossUrl() {
        return lossUrl;
    }
}
