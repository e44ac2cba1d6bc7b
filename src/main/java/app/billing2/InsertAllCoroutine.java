/*
 * Inserts a list of file-data rows in one Room transaction, as a two-argument coroutine body.
 * invoke builds a fresh instance through create and runs invokeSuspend once. The body never
 * suspends. Either every row is committed or, if an insert throws, the transaction ends without
 * being marked successful.
 */
package app.billing2;

import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.core2.FileDataDao;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class InsertAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;

    public InsertAllCoroutine(List items, Continuation continuation) {
        super(2, continuation);
        this.items = items;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertAllCoroutine(this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertAllCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.requireSuccess(obj);
        FileDataDao dao = BrowserDB.Companion.getDatabase().getFileDataDao();
        List items = this.items;
        RoomDatabase database = (RoomDatabase) dao.database;
        // Room throws here when called on the main thread, so the caller must run this body on a
        // background dispatcher.
        database.assertNotMainThread();
        database.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the whole list back; an empty list commits nothing.
        try {
            ((EntityInsertionAdapter) dao.insertAdapter).insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
