/*
 * Coroutine body that drops one entry from the history view model's item list and then repeats the
 * search with the current query, without suspending. invoke builds a fresh instance through
 * create, carrying over the item and the view model, and runs invokeSuspend with Unit.
 */
package app.browser.listeners;

import com.tools.web.hi.browser.ui.history.HistoryVM;

import app.core2.Story;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RemoveHistoryItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryVM vm;
    public final Story item;

    public RemoveHistoryItemCoroutine(Story item, HistoryVM vm, Continuation completion) {
        super(2, completion);
        this.vm = vm;
        this.item = item;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((RemoveHistoryItemCoroutine) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemoveHistoryItemCoroutine(this.item, this.vm, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        HistoryVM vm = this.vm;
        vm.getItems().remove(this.item);
        // Runs after the removal, with whatever query is set at that moment; the query value is
        // cast to String, so a null value is passed on as null.
        HistoryVM.search(vm, (String) vm.getSearchQuery().getValue());
        return Unit.INSTANCE;
    }
}
