/*
 * Replaces the current user's default navigation entries in the browser database. It deletes the
 * rows bound to the user id and "TYPE_DEFAULT" inside a transaction, using the DAO's shared
 * prepared statement, then inserts the list held in a shared ref. create stores the coroutine
 * scope so invokeSuspend can read it.
 */
package app.billing2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import database.NavigationDao;
import com.tools.web.hi.browser.db.BrowserDB;
import androidx.room.SharedSQLiteStatement;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.result.ResultUtils;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import support.util.InternalUtils;

public final class SaveHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create; invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;

    public final ObjectRef items;

    public SaveHistoryCoroutine(ObjectRef items, Continuation completion) {
        super(2, completion);
        this.items = items;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveHistoryCoroutine) create(
                (CoroutineScope) scope, (Continuation) completion)
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveHistoryCoroutine coroutine = new SaveHistoryCoroutine(items, completion);
        // invoke runs the body on this copy, so the scope must be stored on it.
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) scope;
        InternalUtils.checkSimpleName(coroutineScope);

        ObjectRef ref = this.items;
        ((ArrayList) ref.element).size();

        BrowserDB.Companion provider = BrowserDB.Companion;

        NavigationDao systemIdInfoDao = provider.getDatabase().getNavigationDao();

        SessionManager sessionManager = SessionManager.INSTANCE;
        // The user id is bound as the first parameter of the delete.
        long uid = SessionManager.getUserId();

        // Delete the user's existing default entries before inserting the new ones
        RoomDatabase database = systemIdInfoDao.database;
        // Room throws here on the main thread unless the database allows main-thread queries, so
        // this body must run on another thread.
        database.assertNotMainThread();
        SharedSQLiteStatement statementPool = systemIdInfoDao.clearStatement;
        // The pooled statement must go back to the pool; the outer finally returns it even when
        // the transaction throws.
        SupportSQLiteStatement statement = statementPool.acquire();
        statement.bindLong(1, uid);
        statement.bindString(2, "TYPE_DEFAULT");

        try {
            database.beginTransaction();

            try {
                statement.executeUpdateDelete();
                // Success is marked only after the delete; if executeUpdateDelete throws,
                // endTransaction rolls it back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementPool.release(statement);
        }

        // The insert runs after the delete's transaction has ended, as a separate call on a newly
        // fetched DAO.
        provider.getDatabase().getNavigationDao().insertAll((List) ref.element);
        return Unit.INSTANCE;
    }
}
