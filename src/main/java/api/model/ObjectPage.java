package api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of objects; nextPageNo is 0 or absent on the last page.
 */
public class ObjectPage<T> {
    @SerializedName("objects")
    private List<T> objects;
    @SerializedName("next_page_no")
    private Integer nextPageNo;

    public List<T> getObjects() { return objects; }
    public void setObjects(List<T> objects) { this.objects = objects; }
    public Integer getNextPageNo() { return nextPageNo; }
    public void setNextPageNo(Integer nextPageNo) { this.nextPageNo = nextPageNo; }
}
