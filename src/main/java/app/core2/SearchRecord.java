package app.core2;

import h5.a_2;

/**
 * count is a boxed Integer, so it stays null until set.
 */
public final class SearchRecord implements a_2 {
    public String label;
    public Integer count;
    public String extra;
}
