/*
 * Coroutine body that inserts one new folder record, named by the string it was built with,
 * through the bookmark DAO of the BrowserDB singleton. The record takes the current user id, the
 * navigation colour read from the application context, the current time and a random UUID. create
 * copies the name into a new instance for each run, and the body returns Unit without suspending.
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

public final class CreateDefaultFolderJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String folderName;

    public CreateDefaultFolderJob(String str, Continuation continuation2) {
        super(2, continuation2);
        this.folderName = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateDefaultFolderJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CreateDefaultFolderJob(this.folderName, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // An empty string and "0" are fixed arguments. The creation time is read from
        // System.currentTimeMillis when the body runs, not when the job is built.
        BookmarkBean bookmarkBean = new BookmarkBean(SessionManager.getUserId(), RecordType.FOLDER, this.folderName, "", NavigationManager.getNavigationColor(BaseApplication.INSTANCE.getAppContext()), "0", System.currentTimeMillis(), java.util.UUID.randomUUID().toString());
        BrowserDB.Companion.getInstance().getBookmarkDao().insert(bookmarkBean);
        return Unit.INSTANCE;
    }
}
