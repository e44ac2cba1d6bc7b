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

    /*
     * The commands under the names the screen's generated binding (BookmarkBinding) reads. Those
     * names are not what the commands do: each is the command of the view the binding joins it to
     * (see BookmarkAction).
     */

    /** The selection bar's move (binding_11): moves the ticked bookmarks into a folder. */
    public ActionAdapter getCopyCommand() {
        return actionOneCommand;
    }

    /** The no-match area's text (binding_16): searches the web for the search text. */
    public ActionAdapter getEditCommand() {
        return actionTwoCommand;
    }

    /** The search box's clear icon (binding_5): empties the search text. */
    public ActionAdapter getOpenCommand() {
        return actionThreeCommand;
    }

    /** The selection bar's delete (binding_12): deletes the ticked bookmarks after a confirmation. */
    public ActionAdapter getShareCommand() {
        return actionFourCommand;
    }

    /** The search's cancel (binding_6): leaves the search. */
    public ActionAdapter getDeleteCommand() {
        return actionFiveCommand;
    }

    /** The top bar's select icon (binding_2): turns selection mode on. */
    public ActionAdapter getMoveCommand() {
        return actionSixCommand;
    }
}
