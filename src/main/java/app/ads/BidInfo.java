/*
 * Gson model of one bid entry, read from the JSON keys gxde, bidid, cur and bid. Each field stays
 * null when its key is absent, and only the bid and the currency have getters.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class BidInfo {

    @SerializedName("gxde")
    @Nullable
    private String placementId = null;
    @SerializedName("bidid")
    @Nullable
    private String bidId = null;
    @SerializedName("cur")
    @Nullable
    private String currency = null;
    @SerializedName("bid")
    @Nullable
    private AdSourceInfo bid = null;

    public final AdSourceInfo getBid() {
        return bid;
    }

    public final String getCurrency() {
        return currency;
    }
}
