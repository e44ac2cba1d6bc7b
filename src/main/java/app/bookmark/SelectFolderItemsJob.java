package app.bookmark;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import intrinsic.CoroutineState;
import support.ResultUtils;

import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderVM;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows a loaded folder list in the folder adapter of the selection view model.
 */
public final class SelectFolderItemsJob extends SuspendLambdaBase implements Function2 {
    public final BookmarkSelectFolderVM viewModel;
    public final List folders;

    public SelectFolderItemsJob(BookmarkSelectFolderVM bookmarkSelectFolderVM, List list, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = bookmarkSelectFolderVM;
        this.folders = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectFolderItemsJob) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Both fields are copied by reference, so every launch works on the same list object.
        return new SelectFolderItemsJob(this.viewModel, this.folders, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        this.viewModel.getFolderAdapter().update(this.folders, false);
        return Unit.INSTANCE;
    }
}
