/*
 * Adds a read record for one key only when none exists yet, as a two-argument coroutine body.
 * invoke builds a fresh instance through create and runs invokeSuspend once. The body looks the
 * key up, and on a miss inserts a new NewsRead inside a Room transaction. It never suspends and
 * returns Unit.
 */
package app.billing2;

import com.tools.web.hi.browser.db.BrowserDB;

import app.core2.NewsRead;
import app.core2.NewsReadDao;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class InsertRecordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long recordKey;
    public InsertRecordCoroutine(long recordKey, Continuation continuation) {
        super(2, continuation);
        this.recordKey = recordKey;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertRecordCoroutine(this.recordKey, continuation);
    }
    public final Object invoke(Object obj, Object obj2) {
        Object invokeSuspend = ((InsertRecordCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.requireSuccess(obj);
        NewsReadDao dao = BrowserDB.Companion.getDatabase().getSearchHistoryDao();
        long recordKey = this.recordKey;
        // The lookup runs before, and outside, the transaction below. For key 42 already stored
        // nothing is written; for an absent key exactly one row with recordKey 42 is inserted.
        if (dao.getReadRecord(recordKey) == null) {
            NewsRead newsRead = new NewsRead();
            newsRead.recordKey = recordKey;
            NewsReadDao insertDao = BrowserDB.Companion.getDatabase().getSearchHistoryDao();
            ((RoomDatabase) insertDao.database).assertNotMainThread();
            ((RoomDatabase) insertDao.database).beginTransaction();
            // Without setTransactionSuccessful, which is reached only when insert returns
            // normally, endTransaction in finally rolls the insert back.
            try {
                ((EntityInsertionAdapter) insertDao.insertAdapter).insert(newsRead);
                ((RoomDatabase) insertDao.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) insertDao.database).endTransaction();
            }
        }
        return Unit.INSTANCE;
    }
}
