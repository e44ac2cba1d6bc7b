/*
 * Runs one of two actions on a BookmarkEditVM, chosen by the id given at construction. Id 0 flips
 * the save-enabled flag, and any other id opens the folder picker starting from the current
 * entity's parent folder. invoke delegates to performAction and returns Unit, so the object fits a
 * Function0 callback.
 */
package app.bookmark;

import app.core2.BookmarkBean;
import kotlin.jvm.internal.Lambda;

import app.core.CallbackDispatcher;
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookmarkEditLambda extends Lambda implements Function0 {
    public final int $id;
    public final BookmarkEditVM this$0;

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                performAction();
                return Unit.INSTANCE;
            default:
                performAction();
                return Unit.INSTANCE;
        }
    }

    public final void performAction() {
        BookmarkEditVM bookmarkEditVM = this.this$0;
        switch (this.$id) {
            case 0:
                // Reads the current Boolean and writes its negation, so true becomes false and
                // false becomes true; the value must be non-null because it is unboxed first.
                bookmarkEditVM.getSaveEnabled().setValue(Boolean.valueOf(!((Boolean) bookmarkEditVM.getSaveEnabled().getValue()).booleanValue()));
                return;
            default:
                BookmarkBean entity = bookmarkEditVM.getEntity();
                String parentId;
                // With no entity, or an entity with no parent id, the picker falls back to "0".
                if (entity == null || (parentId = entity.getParentId()) == null) {
                    parentId = "0";
                }
                // The picked folder comes back through a FolderPickedCallback bound to this same
                // view model.
                bookmarkEditVM.launchForResult(new BookmarkSelectFolderContract(), parentId, null, new FolderPickedCallback(bookmarkEditVM));
                return;
        }
    }

    public BookmarkEditLambda(BookmarkEditVM bookmarkEditVM, int i) {
        super(0);
        this.$id = i;
        this.this$0 = bookmarkEditVM;
    }
}
