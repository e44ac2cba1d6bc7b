/*
 * Carries one date index, written to JSON as date_index; Gson can build it through the empty
 * constructor, and callers set the index through the one-argument constructor.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Today-in-history items of one date index.
 */
public class DateIndexRequest {
    @SerializedName("date_index")
    private long dateIndex;

    public DateIndexRequest() {
    }

    public DateIndexRequest(long dateIndex) {
        this.dateIndex = dateIndex;
    }

    public long getDateIndex() { return dateIndex; }
    public void setDateIndex(long dateIndex) { this.dateIndex = dateIndex; }
}
