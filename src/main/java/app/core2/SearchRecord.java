/*
 * A plain StoredRecord with a label, a nullable Integer count and an extra string.
 */
package app.core2;


public final class SearchRecord implements StoredRecord {
    public String label;
    public Integer count;
    public String extra;
}
