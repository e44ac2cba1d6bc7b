package app.ads;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Gson model. Fields missing from the JSON keep their defaults, so getAd can return null.
 */
public final class BidResponse {

    @SerializedName("anry")
    @Nullable
    private String extraA = null;
    @SerializedName("qacr")
    private boolean flag = false;
    @SerializedName("code")
    private int code = 0;
    @SerializedName("k2kr")
    @Nullable
    private String extraB = null;
    @SerializedName("vsn1")
    @Nullable
    private AdResult ad = null;

    public final AdResult getAd() {
        return ad;
    }

    /** The win notice URL of the bid, or null. */
    public final String winNoticeUrl() {
        return ad != null ? ad.getWinUrl() : null;
    }

    /** The billing notice URL of the bid, or null. */
    public final String billingNoticeUrl() {
        return ad != null ? ad.getBillingUrl() : null;
    }

    /** The loss notice URL of the bid, or null. */
    public final String lossNoticeUrl() {
        return ad != null ? ad.getLossUrl() : null;
    }
}
