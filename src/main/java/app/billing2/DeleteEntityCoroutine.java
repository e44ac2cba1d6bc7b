/*
 * Deletes one News entity through the file-data DAO, as a two-argument coroutine body. invoke
 * makes a new instance through create and runs invokeSuspend at once. The body never suspends and
 * returns Unit after the single delete.
 */
package app.billing2;

import com.tools.web.hi.browser.db.BrowserDB;

import app.core2.News;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteEntityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final News entity;

    public DeleteEntityCoroutine(News entity, Continuation continuation) {
        super(2, continuation);
        this.entity = entity;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not stored; only the entity is carried into the new instance.
        return new DeleteEntityCoroutine(this.entity, continuation);
    }
    public final Object invoke(Object obj, Object obj2) {
        Object invokeSuspend = ((DeleteEntityCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.requireSuccess(obj);
        // The entity given to the constructor is passed as is; each run of the body deletes that
        // same object.
        BrowserDB.Companion.getDatabase().getFileDataDao().delete(this.entity);
        return Unit.INSTANCE;
    }
}
