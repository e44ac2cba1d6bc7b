/*
 * Coroutine body that creates a folder named by its string field and stores it through the
 * bookmark DAO of the BrowserDB singleton. The new BookmarkBean gets the session's user id, the
 * folder record type, the navigation colour from the application context, the current time and a
 * random UUID. invoke runs a fresh copy from create straight away, and the body finishes with Unit
 * without suspending.
 */
package app.bookmark;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core2.BookmarkBean;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import app.billing2.NavigationManager;
import app.billing2.SessionManager;

import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CreateFolderJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String folderName;

    public CreateFolderJob(String str, Continuation continuation2) {
        super(2, continuation2);
        this.folderName = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateFolderJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CreateFolderJob(this.folderName, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Each run builds its own record: a new UUID string and the clock time are taken inside
        // the body, so a rerun does not reuse them.
        BookmarkBean bookmarkBean = new BookmarkBean(SessionManager.getUserId(), RecordType.FOLDER, this.folderName, "", NavigationManager.getNavigationColor(BaseApplication.INSTANCE.getAppContext()), "0", System.currentTimeMillis(), java.util.UUID.randomUUID().toString());
        BrowserDB.Companion.getInstance().getBookmarkDao().insert(bookmarkBean);
        return Unit.INSTANCE;
    }
}
