package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ad of a server bid (BidResponse.getAd): the bid of each requested placement (matched by the
 * request's timeMs), its markup, price and the win / billing / loss notice URLs.
 */
public final class AdResult {

    /** The bid answer for one requested placement. */
    public static final class Placement {
        @SerializedName("f6qu")
        private long timeMs = 0L;
        @SerializedName("data")
        private BidInfo data = null;

        public long getTimeMs() {
            return timeMs;
        }

        public BidInfo getData() {
            return data;
        }
    }

    @SerializedName("placements")
    private List<Placement> placements = null;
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

    public List<Placement> getPlacements() {
        return placements;
    }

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
