package app.bookmark;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import intrinsic.CoroutineState;
import support.ResultUtils;

import com.tools.web.hi.browser.ui.bookmark.BookmarkVM;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Publishes an already loaded bookmark list to the view model.
 */
public final class SubmitBookmarksJob extends SuspendLambdaBase implements Function2 {
    public final BookmarkVM viewModel;
    public final List bookmarks;

    public SubmitBookmarksJob(BookmarkVM bookmarkVM, List list, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = bookmarkVM;
        this.bookmarks = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitBookmarksJob) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new SubmitBookmarksJob(this.viewModel, this.bookmarks, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Loading is cleared before the list update, so observers see loading stop before the new
        // items arrive.
        this.viewModel.getLoading().setValue(false);
        // The whole item list is replaced by the given bookmarks.
        this.viewModel.getItems().update(this.bookmarks, false);
        return Unit.INSTANCE;
    }
}
