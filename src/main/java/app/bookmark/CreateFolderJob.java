package app.bookmark;

import app.coro.SuspendLambdaBase;
import app.core2.BookmarkBean;
import app.coroutine.Continuation2;
import intrinsic.CoroutineState;
import support.ResultUtils;
import app.billing2.NavigationManager;
import app.billing2.SessionManager;

import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that inserts a new folder record named folderName into the bookmark table.
 */
public final class CreateFolderJob extends SuspendLambdaBase implements Function2 {
    public final String folderName;

    public CreateFolderJob(String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.folderName = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateFolderJob) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each launch copies folderName into a fresh job, so one instance can be started
        // repeatedly.
        return new CreateFolderJob(this.folderName, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown before any database write.
        ResultUtils.throwOnFailure(obj);
        // The folder has an empty url, parent id "0" and the current navigation color, and belongs
        // to the current user.
        BookmarkBean bookmarkBean = new BookmarkBean(SessionManager.getUserId(), RecordType.FOLDER, this.folderName, "", NavigationManager.getNavigationColor(BaseApplication.INSTANCE.getAppContext()), "0", null, 1920);
        BrowserDB.Companion.getInstance().getBookmarkDao().insert(bookmarkBean);
        return Unit.INSTANCE;
    }
}
