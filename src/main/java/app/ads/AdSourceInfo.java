/*
 * Gson-mapped record of one ad source's price, network, placement, currency and format; adSourceId
 * and adUnitId are filled by deserialization but have no getter.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class AdSourceInfo {


    /**
     * Stays 0.0 when the JSON lacks this key; the string fields stay null in the same case.
     */
    @SerializedName("brvc")
    private double price;

    @SerializedName("xud3")
    @Nullable private String networkName;

    @SerializedName("qjxo")
    @Nullable private String placement;

    @SerializedName("kipg")
    @Nullable private String currency;

    @SerializedName("idp8")
    @Nullable private String format;


    @SerializedName("gxde")
    @Nullable private String adSourceId;


    @SerializedName("y9k6")
    @Nullable private String adUnitId;


    public final double getPrice() {
        return this.price;
    }

    public final String getNetworkName() {
        return networkName;
    }


    public final String getPlacement() {
        return placement;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getFormat() {
        return format;
    }
}
