/*
 * Gson-bound placement settings. Only the placement list is exposed, and it is null when the JSON
 * lacks its key, so callers must check for null.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PlacementConfig {
    @SerializedName(value = "qacr")
    private int cacheLimit;
    @SerializedName(value = "f1pl")
    private int intervalSeconds;
    @Nullable
    @SerializedName(value = "egye")
    private List<AdInfoResponse> placements;

    public final List<AdInfoResponse> getPlacements() {
        return placements;
    }
}
