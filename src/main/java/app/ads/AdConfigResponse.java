/*
 * Gson-mapped data holder for an ad setup: a nullable AdConfig and a nullable list of AdItem
 * entries, each field bound to a short JSON key through @SerializedName. DbIdApi.fetch posts an
 * instance as its request body, so callers fill it through the setters before the call. AdConfig
 * and AdItem are nested value holders that expose setters but no getters. The outer class exposes
 * only getAds for reading.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AdConfigResponse {
    @SerializedName("x2z7")
    @Nullable
    private AdConfig config;

    /**
     * Stays null when the JSON has no such key, and getAds then returns null, so readers must
     * check it.
     */
    @SerializedName("awkg")
    @Nullable
    private List<AdItem> ads;

    public final List<AdItem> getAds() {
        return ads;
    }

    /**
     * The caller's ArrayList is stored as given rather than copied, so later changes the caller
     * makes to it show up here.
     */
    public final void setAds(ArrayList<AdItem> ads) {
        this.ads = ads;
    }

    public final void setConfig(AdConfig config) {
        this.config = config;
    }

    public static final class AdConfig {
        @SerializedName("owzv")
        private int status;
        @SerializedName("gjwx")
        private int type;
        @SerializedName("by59")
        private int count;
        /**
         * Uses the same JSON key as AdItem.sort, and delay shares one with AdItem.weight. They sit
         * in different nested objects, so Gson binds each one separately.
         */
        @SerializedName("jlgw")
        private int limit;

        /**
         * Gson leaves the primitive fields at 0 when their keys are missing, so 0 here can mean
         * "not sent".
         */
        @SerializedName("vqce")
        private long expireMs;

        @SerializedName("td3x")
        private long startMs;

        @SerializedName("nf0a")
        private int delay;

        @Nullable
        @SerializedName("aktr")
        private String label;

        @Nullable
        @SerializedName("qpnw")
        private String name;

        @Nullable
        @SerializedName("f26p")
        private String desc;
        @Nullable
        @SerializedName("efbl")
        private String remark;
        @Nullable
        @SerializedName("y5ln")
        private String title;
        @Nullable
        @SerializedName("wled")
        private String hint;
        @Nullable
        @SerializedName("i2k0")
        private String iconUrl;
        @Nullable
        @SerializedName("v222")
        private String bannerUrl;
        @Nullable
        @SerializedName("rtnj")
        private String link;
        @Nullable
        @SerializedName("wh4a")
        private String tag;

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        /**
         * count has no plain setter. Apart from Gson, this reset to 0 is the only way the class
         * writes it.
         */
        public final void resetCount() {
            this.count = 0;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setLimit(int limit) {
            this.limit = limit;
        }

        public final void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final void setLabel(String label) {
            this.label = label;
        }

        public final void setDelay(int delay) {
            this.delay = delay;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setLink(String link) {
            this.link = link;
        }

        public final void setDesc(String desc) {
            this.desc = desc;
        }

        public final void setHint(String hint) {
            this.hint = hint;
        }

    }

    /**
     * One entry of the outer ads list, with its own Gson keys; unset numeric fields stay 0.
     */
    public static final class AdItem {
        @Nullable
        @SerializedName("yq74")
        private String placement;

        @SerializedName("f6qu")
        private long timeMs;

        @Nullable
        @SerializedName("hboy")
        private String adUnit;

        @SerializedName("jlgw")
        private int sort;

        @SerializedName("nf0a")
        private int weight;

        public final void setSort(int sort) {
            this.sort = sort;
        }

        public final void setTimeMs(long timeMs) {
            this.timeMs = timeMs;
        }

        public final void setPlacement(String placement) {
            this.placement = placement;
        }

        public final void setWeight(int weight) {
            this.weight = weight;
        }

        public final void setAdUnit(String adUnit) {
            this.adUnit = adUnit;
        }
    }
}
