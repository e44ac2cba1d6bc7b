/*
 * Coroutine body that passes a prepared list of history entries to the view model's selection list
 * via update with false and returns Unit without suspending. invoke makes a new instance with
 * create, which copies the view model and list references, and runs invokeSuspend on it. Its body
 * matches the deselect coroutine line for line.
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

public final class SelectItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryVM vm;
    public final ArrayList list;

    public SelectItemsCoroutine(HistoryVM vm, ArrayList list, Continuation completion) {
        super(2, completion);
        this.vm = vm;
        this.list = list;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((SelectItemsCoroutine) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SelectItemsCoroutine(this.vm, this.list, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the incoming value is a failed Result; the invoke path always passes
        // Unit.
        ResultKt.throwOnFailure(result);
        DiffObservableList selection = this.vm.getSelection();
        selection.update(this.list, false);
        return Unit.INSTANCE;
    }
}
