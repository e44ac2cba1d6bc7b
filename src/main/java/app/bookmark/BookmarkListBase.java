/*
 * Declares a final BookmarkEditContract subclass that adds no members of its own.
 */
package app.bookmark;

public final class BookmarkListBase extends BookmarkEditContract {
}
