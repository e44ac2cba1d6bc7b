/*
 * Request body pairing a list of news ids to exclude with an int type, serialized as exclude_ids
 * and type.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A news request that leaves out the given ids.
 */
public class NewsFilterRequest {
    @SerializedName("exclude_ids")
    private List<Long> excludeIds;
    @SerializedName("type")
    private int type;

    public NewsFilterRequest() {
    }

    /**
     * Stores the given list reference as it is; a null list is left out of the JSON by default,
     * while type is always sent.
     */
    public NewsFilterRequest(List<Long> excludeIds, int type) {
        this.excludeIds = excludeIds;
        this.type = type;
    }

    public List<Long> getExcludeIds() { return excludeIds; }
    public void setExcludeIds(List<Long> excludeIds) { this.excludeIds = excludeIds; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
