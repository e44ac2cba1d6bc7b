/*
 * Coroutine body that calls a callback with the element of one shared ref and a Long parsed from
 * the first string in a list held by a second ref. Each invoke builds a fresh instance through
 * create and runs it to completion in one step.
 */
package app.billing2;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;

public final class ParseLongCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function2 callback;

    public final ObjectRef source;
    /**
     * Its element must be a List whose first item is a String.
     */
    public final ObjectRef listSource;

    public ParseLongCoroutine(Function2 callback, ObjectRef source, ObjectRef listSource, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.source = source;
        this.listSource = listSource;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ParseLongCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ParseLongCoroutine(
                this.callback, this.source, this.listSource, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // The source element is read first, but the callback runs only if the parse below
        // succeeds.
        value = this.source.element;
        // An empty list throws IndexOutOfBoundsException here.
        String text = (String) ((List) this.listSource.element).get(0);
        // Accepts an optional sign and decimal digits: "42" gives 42L, while "" or "4.2" throws
        // NumberFormatException and the callback is skipped.
        Long parsed = Long.parseLong(text);
        this.callback.invoke(value, parsed);
        return Unit.INSTANCE;
    }
}
