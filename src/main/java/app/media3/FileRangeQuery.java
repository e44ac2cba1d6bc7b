/*
 * Coroutine body that calls a three-argument function with a list of ids and two long bounds. The
 * bounds live in LongRefs, are read when the body runs, and are boxed as Long. The function's
 * return value is dropped and Unit is returned; the body never suspends.
 */
package app.media3;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.LongRef;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileRangeQuery extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function3 query;

    public final ArrayList ids;

    public final LongRef startValue;

    public final LongRef endValue;

    public FileRangeQuery(Function3 query, ArrayList ids, LongRef startValue,
                   LongRef endValue, Continuation completion) {
        super(2, completion);
        this.query = query;
        this.ids = ids;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FileRangeQuery) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FileRangeQuery(query, ids, startValue, endValue, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // ids is passed as the same list object, so any change the function makes to it is visible
        // to the launcher.
        query.invoke(ids, new Long(startValue.element), new Long(endValue.element));
        return Unit.INSTANCE;
    }
}
