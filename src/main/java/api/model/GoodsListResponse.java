package api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The goods list for one power type.
 */
public class GoodsListResponse {
    @SerializedName("items")
    private List<GoodsItem> items;

    public List<GoodsItem> getItems() { return items; }
    public void setItems(List<GoodsItem> items) { this.items = items; }
}
