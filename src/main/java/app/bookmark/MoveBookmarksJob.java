/*
 * Coroutine body that moves a list of bookmarks under one parent. It sets each bean's parent id in
 * memory, writes the whole list back with a single DAO update, then has the BookmarkVM reload its
 * children. create carries the list, the parent id and the view model into each new instance.
 */
package app.bookmark;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core2.BookmarkBean;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

import com.tools.web.hi.browser.db.BrowserDB;
import com.tools.web.hi.browser.ui.bookmark.BookmarkVM;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoveBookmarksJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List bookmarks;
    public final String parentId;
    public final BookmarkVM viewModel;

    public MoveBookmarksJob(List list, String str, BookmarkVM bookmarkVM, Continuation continuation2) {
        super(2, continuation2);
        this.bookmarks = list;
        this.parentId = str;
        this.viewModel = bookmarkVM;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MoveBookmarksJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MoveBookmarksJob(this.bookmarks, this.parentId, this.viewModel, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Iterator it = this.bookmarks.iterator();
        while (it.hasNext()) {
            ((BookmarkBean) it.next()).setParentId(this.parentId);
        }
        BrowserDB.Companion.getInstance().getBookmarkDao().update(this.bookmarks);
        // Runs after the update, so an exception from the DAO skips the reload.
        this.viewModel.loadChildren();
        return Unit.INSTANCE;
    }
}
