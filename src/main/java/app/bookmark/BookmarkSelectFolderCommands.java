/*
 * Exposes the folder-selection screen's single bound command: an ActionAdapter around an
 * ActionDispatcher for the given view model, with selector 21.
 */
package app.bookmark;

import app.dialog.CallbackHolder;
import app.common.bind.ActionAdapter;
import app.flow.ActionDispatcher;

import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderVM;

public final class BookmarkSelectFolderCommands extends CallbackHolder {
    public final ActionAdapter actionCommand;

    public BookmarkSelectFolderCommands(BookmarkSelectFolderVM bookmarkSelectFolderVM) {
        this.actionCommand = new ActionAdapter(new ActionDispatcher(bookmarkSelectFolderVM, 21), 1);
    }
}
