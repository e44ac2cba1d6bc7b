package app.news;

import app.lifecycle2.Counter;

/**
 * Base for list items that supply a count through Counter.
 */
public abstract class DividerItem implements Counter {

    public DividerItem() {
    }
}
