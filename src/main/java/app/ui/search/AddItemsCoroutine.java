package app.ui.search;

import com.tools.web.hi.browser.ui.search.SearchVM;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import po.a0_2;

/**
 * Appends a prepared list to the search trigger in one step without suspending.
 */
public final class AddItemsCoroutine extends pl.i_2 implements Function2 {

    public final SearchVM vm;
    public final ArrayList items;

    public AddItemsCoroutine(SearchVM vm, ArrayList list, nl.c_2 continuation) {
        super(2, continuation);
        this.vm = vm;
        this.items = list;
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        // Every copy shares the same vm and the same items reference, so changes to items before
        // the copy runs are visible to it.
        return new AddItemsCoroutine(this.vm, this.items, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0_2 coroutineScope = (a0_2) obj;
        nl.c_2 continuation = (nl.c_2) obj2;
        return ((AddItemsCoroutine) l(coroutineScope, continuation)).n(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        // With an empty items list, nothing is added.
        vm.getSearchTrigger().addAll(this.items);
        return Unit.INSTANCE;
    }
}
