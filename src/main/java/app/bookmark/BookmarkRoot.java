/*
 * Declares a final CallbackHolder subclass with no members beyond those it inherits.
 */
package app.bookmark;

import app.dialog.CallbackHolder;

public final class BookmarkRoot extends CallbackHolder {
}
