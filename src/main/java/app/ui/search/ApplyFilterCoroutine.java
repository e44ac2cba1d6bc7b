/*
 * Coroutine body that replaces the contents of the search view model's recommend-state
 * DiffObservableList with a given list. create and invoke follow the usual suspend-lambda pattern:
 * a fresh instance carrying the same view model and list is made for each completion and run
 * straight away, finishing in one step without suspending.
 */
package app.ui.search;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.common.bind.DiffObservableList;

import com.tools.web.hi.browser.ui.search.SearchVM;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ApplyFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SearchVM vm;
    public final ArrayList items;

    public ApplyFilterCoroutine(SearchVM vm, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.vm = vm;
        this.items = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ApplyFilterCoroutine(this.vm, this.items, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return ((ApplyFilterCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DiffObservableList observable = vm.getRecommendState();
        int serialVersionUID = DiffObservableList.serialVersionUID;
        // The list is passed as is, with false as the second argument; DiffObservableList's update
        // decides how the changes reach its listeners.
        observable.update(this.items, false);
        return Unit.INSTANCE;
    }
}
