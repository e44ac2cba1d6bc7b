/*
 * Builds the edit screen's two bound commands, each an ActionAdapter wrapping a BookmarkEditLambda
 * that shares one BookmarkEditVM and differs only by id.
 */
package app.bookmark;

import app.dialog.CallbackHolder;
import app.common.bind.ActionAdapter;

import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM;

public final class BookmarkEditCommands extends CallbackHolder {
    public final ActionAdapter toggleSaveEnabledCommand;
    public final ActionAdapter selectFolderCommand;

    public BookmarkEditCommands(BookmarkEditVM bookmarkEditVM) {
        // Id 0 makes the lambda flip the save-enabled flag; id 1 opens the folder picker.
        this.toggleSaveEnabledCommand = new ActionAdapter(new BookmarkEditLambda(bookmarkEditVM, 0), 1);
        this.selectFolderCommand = new ActionAdapter(new BookmarkEditLambda(bookmarkEditVM, 1), 1);
    }
}
