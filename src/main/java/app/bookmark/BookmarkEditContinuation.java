/*
 * Holds the suspended state of BookmarkEditVM.fetchTitle between resumptions. The result field
 * keeps the value it is resumed with and label keeps its resume point, and invokeSuspend re-enters
 * fetchTitle with this object as its continuation.
 */
package app.bookmark;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM;

public final class BookmarkEditContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookmarkEditVM viewModel;

    public BookmarkEditContinuation(BookmarkEditVM bookmarkEditVM, Continuation continuation2) {
        super(continuation2);
        this.viewModel = bookmarkEditVM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed before re-entering fetchTitle
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchTitle(null, this);
    }
}
