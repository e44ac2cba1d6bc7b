/*
 * Coroutine body that appends a fixed list of items to the search view model's search-trigger
 * collection. create copies the view model and list into a fresh instance bound to the given
 * completion, invoke builds that instance and runs it at once, and invokeSuspend does the work in
 * one step without suspending.
 */
package app.ui.search;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.search.SearchVM;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AddItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SearchVM vm;
    public final ArrayList items;

    public AddItemsCoroutine(SearchVM vm, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.vm = vm;
        this.items = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AddItemsCoroutine(this.vm, this.items, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return ((AddItemsCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the items are added only after
        // a successful start.
        ResultKt.throwOnFailure(obj);
        vm.getSearchTrigger().addAll(this.items);
        return Unit.INSTANCE;
    }
}
