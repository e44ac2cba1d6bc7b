/*
 * Coroutine body that empties the history view model's item list and then its selection list, and
 * finishes without suspending. A launcher calls invoke with a scope and a completion. invoke
 * builds a fresh instance through create, which carries over only the view model, and runs
 * invokeSuspend on it with Unit, so each launch starts from its own state.
 */
package app.browser.listeners;

import com.tools.web.hi.browser.ui.history.HistoryVM;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearHistoryListsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryVM vm;

    public ClearHistoryListsCoroutine(HistoryVM vm, Continuation continuation2) {
        super(2, continuation2);
        this.vm = vm;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope scope2 = (CoroutineScope) scope;
        Continuation continuation2 = (Continuation) continuation;
        return ((ClearHistoryListsCoroutine) create(scope2, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        HistoryVM vm = this.vm;
        return new ClearHistoryListsCoroutine(vm, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the value passed in is a failed Result; the invoke path always passes
        // Unit, so the body carries on.
        ResultKt.throwOnFailure(result);
        HistoryVM vm = this.vm;
        vm.getItems().clear();
        vm.getSelection().clear();
        return Unit.INSTANCE;
    }
}
