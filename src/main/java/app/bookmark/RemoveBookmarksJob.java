package app.bookmark;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

import com.tools.web.hi.browser.ui.bookmark.BookmarkVM;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replaces the view model's items with the given list and then sets loading to false.
 */
public final class RemoveBookmarksJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkVM viewModel;
    public final List bookmarks;

    public RemoveBookmarksJob(BookmarkVM bookmarkVM, List list, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = bookmarkVM;
        this.bookmarks = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveBookmarksJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new RemoveBookmarksJob(this.viewModel, this.bookmarks, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        this.viewModel.getItems().update(this.bookmarks, false);
        // This is the reverse of SubmitBookmarksJob's order: items are updated first, then loading
        // is switched off.
        this.viewModel.getLoading().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
