package app.bookmark;

import app.dialog.CallbackHolder;
import app.common.bind.ActionAdapter;

import com.tools.web.hi.browser.ui.bookmark.BookmarkVM;

/**
 * Holds six bound commands, one for each BookmarkAction id from 1 to 6, all sharing one view
 * model.
 */
public final class BookmarkCommands extends CallbackHolder {
    public final ActionAdapter actionOneCommand;
    public final ActionAdapter actionSixCommand;
    public final ActionAdapter actionTwoCommand;
    public final ActionAdapter actionThreeCommand;
    public final ActionAdapter actionFiveCommand;
    public final ActionAdapter actionFourCommand;

    public BookmarkCommands(BookmarkVM bookmarkVM) {
        // Each field name matches the action id passed in; keep them paired when adding or
        // reordering commands.
        this.actionOneCommand = new ActionAdapter(new BookmarkAction(bookmarkVM, 1), 1);
        this.actionSixCommand = new ActionAdapter(new BookmarkAction(bookmarkVM, 6), 1);
        this.actionTwoCommand = new ActionAdapter(new BookmarkAction(bookmarkVM, 2), 1);
        this.actionThreeCommand = new ActionAdapter(new BookmarkAction(bookmarkVM, 3), 1);
        this.actionFiveCommand = new ActionAdapter(new BookmarkAction(bookmarkVM, 5), 1);
        this.actionFourCommand = new ActionAdapter(new BookmarkAction(bookmarkVM, 4), 1);
    }

    /* The commands under the names the screen's generated binding (BookmarkBinding) reads. */
    public ActionAdapter getCopyCommand() {
        return actionOneCommand;
    }

    public ActionAdapter getEditCommand() {
        return actionTwoCommand;
    }

    public ActionAdapter getOpenCommand() {
        return actionThreeCommand;
    }

    public ActionAdapter getShareCommand() {
        return actionFourCommand;
    }

    public ActionAdapter getDeleteCommand() {
        return actionFiveCommand;
    }

    public ActionAdapter getMoveCommand() {
        return actionSixCommand;
    }
}
