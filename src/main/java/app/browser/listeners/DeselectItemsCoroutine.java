/*
 * Coroutine body that hands a prepared list of history entries to the view model's selection list
 * through update with false, and finishes without suspending. invoke builds a fresh instance
 * through create, copying the view model and list references, then runs invokeSuspend with Unit.
 * The body matches the select coroutine; the two differ only by class.
 */
package app.browser.listeners;

import com.tools.web.hi.browser.ui.history.HistoryVM;

import java.util.ArrayList;

import app.common.bind.DiffObservableList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeselectItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryVM vm;
    /**
     * Kept by reference, not copied, so changes the caller makes to it before the body runs are
     * what update receives.
     */
    public final ArrayList list;

    public DeselectItemsCoroutine(HistoryVM vm, ArrayList list, Continuation completion) {
        super(2, completion);
        this.vm = vm;
        this.list = list;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((DeselectItemsCoroutine) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeselectItemsCoroutine(this.vm, this.list, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DiffObservableList selection = this.vm.getSelection();
        selection.update(this.list, false);
        return Unit.INSTANCE;
    }
}
