/*
 * Coroutine body that forwards two shared long values and a list to a three-argument function.
 * create binds the function, the list and both holders to a new continuation. invoke runs that
 * copy immediately, and the body never suspends.
 */
package app.media3;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref.LongRef;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateTimesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function3 service;
    public final ArrayList list;
    /**
     * The holders are read when the body runs, so values set after construction but before launch
     * are the ones passed.
     */
    public final LongRef startTime;
    public final LongRef endTime;

    public UpdateTimesSuspend(Function3 service, ArrayList arrayList, LongRef timeHolder, LongRef timeHolder2, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.list = arrayList;
        this.startTime = timeHolder;
        this.endTime = timeHolder2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((UpdateTimesSuspend) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        Function3 functionThree = this.service;
        ArrayList arrayList = this.list;
        LongRef timeHolder = this.startTime;
        LongRef timeHolder2 = this.endTime;
        return new UpdateTimesSuspend(functionThree, arrayList, timeHolder, timeHolder2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(p0);
        Function3 functionThree = this.service;
        ArrayList arrayList = this.list;
        // Both values are boxed to Long because Function3.invoke takes objects. new Long allocates
        // a fresh box each time rather than reusing cached ones.
        Long l = new Long(this.startTime.element);
        long j = this.endTime.element;
        // Argument order is start, end, list (LoadFilesTask's updateTimes). The function's result is dropped and the body always
        // completes with Unit.
        functionThree.invoke(l, new Long(j), arrayList);
        return Unit.INSTANCE;
    }
}
