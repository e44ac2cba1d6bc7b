/*
 * Coroutine body that adds a shortcut for one bookmark. It resolves an icon file path from the
 * bookmark's URL and passes the URL, name, icon background colour and that path to
 * NavigationManager.addShortcut. invoke builds a fresh copy bound to the given continuation
 * through create, then runs it at once with Unit.
 */
package app.bookmark;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core2.BookmarkBean;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import app.billing2.IconManager;
import app.billing2.NavigationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookmarkSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkBean bookmark;

    public BookmarkSaveJob(BookmarkBean bookmarkBean, Continuation continuation2) {
        super(2, continuation2);
        this.bookmark = bookmarkBean;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BookmarkSaveJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new BookmarkSaveJob(this.bookmark, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        BookmarkBean bookmarkBean = this.bookmark;
        String iconPath = IconManager.iconFilePath(bookmarkBean.getUrl());
        // The same icon path is passed as both of the last two arguments, and the job's result is
        // whatever addShortcut returns.
        return NavigationManager.addShortcut(bookmarkBean.getUrl(), bookmarkBean.getName(), bookmarkBean.getIconBgColor(), iconPath, iconPath);
    }
}
