package app.news;

import app.lifecycle2.Counter;

/**
 * Base for list items that supply a count through Counter.
 */
public abstract class DividerItem implements Counter {

    /** The spacer row's colour and height (in pixels) where a row is a plain divider. */
    public int color;
    public int spacingPx;

    public DividerItem() {
    }
}
