/*
 * Wraps a single BookmarkBean, set once by the constructor.
 */
package app.bookmark;

import app.core2.BookmarkBean;

public final class BookmarkHolder {
    public final BookmarkBean bookmark;

    public BookmarkHolder(BookmarkBean bookmarkBean) {
        this.bookmark = bookmarkBean;
    }
}
