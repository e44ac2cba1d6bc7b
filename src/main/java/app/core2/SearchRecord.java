package app.core2;

import app.model.Record;

/**
 * count is a boxed Integer, so it stays null until set.
 */
public final class SearchRecord implements Record {
    public String label;
    public Integer count;
    public String extra;
}
