package app.lifecycle;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.helper.AppUtils;

/**
 * Coroutine body that runs two database jobs in order: clearing search history on the news
 * category DAO, then syncing downloads.
 */
public final class SyncBrowserDbTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public SyncBrowserDbTask(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncBrowserDbTask(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        return new SyncBrowserDbTask(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing is caught here, so a failure in this call skips the sync below.
        AppUtils.clearSearchHistory(BrowserDB.Companion.getDatabase().getNewsCategoryDao());
        /* The second job's DAO call is not in the sources: the download DAO has no sync, and its one argument-free write
           (clearTasks) removes every download row, which is not a sync; kept as text:
        BrowserDB.Companion.getDatabase().getDownloadDao().sync();
        */
        return Unit.INSTANCE;
    }
}
