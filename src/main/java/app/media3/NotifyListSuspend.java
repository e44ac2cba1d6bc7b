/*
 * Coroutine body that delivers one shared value to a callback and then passes a second shared list
 * to MetadataQueue.enqueue when that list holds items. create binds the callback and both holders
 * to a new continuation, and invoke runs that copy immediately. The body never suspends and
 * returns Unit.
 */
package app.media3;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class NotifyListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final ObjectRef first;
    public final ObjectRef second;

    public NotifyListSuspend(Function1 function1, ObjectRef ref, ObjectRef ref2, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.first = ref;
        this.second = ref2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((NotifyListSuspend) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        Function1 function1 = this.callback;
        ObjectRef ref = this.first;
        ObjectRef ref2 = this.second;
        return new NotifyListSuspend(function1, ref, ref2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(p0);
        Object value = this.first.element;
        // The callback is called first, so a throw from it skips the enqueue.
        this.callback.invoke(value);
        // second.element must hold a non-null ArrayList at this point. An empty list is skipped,
        // so nothing is queued for zero items.
        if (((ArrayList) this.second.element).size() > 0) {
            Job coroutineHandler = MetadataQueue.currentJob;
            List list = (List) this.second.element;
            MetadataQueue.enqueue(list);
        }
        return Unit.INSTANCE;
    }
}
