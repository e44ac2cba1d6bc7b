/*
 * Coroutine body that pushes a list of folders into the folder-selection view model's adapter by
 * calling update with false as the second argument. invoke makes a new instance bound to the given
 * continuation through create, which copies the view model and the list, and runs it immediately.
 * The body never suspends, so its Unit result comes straight back to the caller.
 */
package app.bookmark;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderVM;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectFolderItemsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkSelectFolderVM viewModel;
    public final List folders;

    public SelectFolderItemsJob(BookmarkSelectFolderVM bookmarkSelectFolderVM, List list, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = bookmarkSelectFolderVM;
        this.folders = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectFolderItemsJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SelectFolderItemsJob(this.viewModel, this.folders, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        this.viewModel.getFolderAdapter().update(this.folders, false);
        return Unit.INSTANCE;
    }
}
