/*
 * Serializes a start time and a page number as start_time and page_no for paged download requests.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A sync download request: changes since startTime, page pageNo (from 1).
 */
public class PagedRequest {
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("page_no")
    private int pageNo;

    /**
     * On this path, used when Gson reads the class, both fields stay 0 unless the JSON sets them,
     * so pageNo is 0 here, not 1.
     */
    public PagedRequest() {
    }

    public PagedRequest(long startTime) {
        this.startTime = startTime;
        this.pageNo = 1;
    }

    public PagedRequest(long startTime, int pageNo) {
        this.startTime = startTime;
        this.pageNo = pageNo;
    }

    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public int getPageNo() { return pageNo; }
    public void setPageNo(int pageNo) { this.pageNo = pageNo; }
}
