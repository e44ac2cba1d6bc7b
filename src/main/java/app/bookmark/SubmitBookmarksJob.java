/*
 * Coroutine body that shows a loaded bookmark list on the BookmarkVM. It switches the loading flag
 * off, then hands the list to the items adapter's update with false. create copies the view model
 * and the list into a new instance, and invoke runs that copy at once with Unit.
 */
package app.bookmark;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

import com.tools.web.hi.browser.ui.bookmark.BookmarkVM;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubmitBookmarksJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkVM viewModel;
    public final List bookmarks;

    public SubmitBookmarksJob(BookmarkVM bookmarkVM, List list, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = bookmarkVM;
        this.bookmarks = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitBookmarksJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SubmitBookmarksJob(this.viewModel, this.bookmarks, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The flag is set before the update, so an exception thrown by update still leaves loading
        // switched off.
        this.viewModel.getLoading().setValue(false);
        this.viewModel.getItems().update(this.bookmarks, false);
        return Unit.INSTANCE;
    }
}
