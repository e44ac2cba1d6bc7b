package app.ui.search;

import app.common.bind.DiffObservableList;

import com.tools.web.hi.browser.ui.search.SearchVM;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import po.a0_2;

/**
 * Hands a prepared list to the recommend state in one step without suspending.
 */
public final class ApplyFilterCoroutine extends pl.i_2 implements Function2 {

    public final SearchVM vm;
    public final ArrayList items;

    public ApplyFilterCoroutine(SearchVM vm, ArrayList list, nl.c_2 continuation) {
        super(2, continuation);
        this.vm = vm;
        this.items = list;
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        // Copies share vm and the items reference, so the list must not change while a copy is
        // pending.
        return new ApplyFilterCoroutine(this.vm, this.items, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0_2 coroutineScope = (a0_2) obj;
        nl.c_2 continuation = (nl.c_2) obj2;
        return ((ApplyFilterCoroutine) l(coroutineScope, continuation)).n(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        DiffObservableList observable = vm.getRecommendState();
        int serialVersionUID = DiffObservableList.serialVersionUID;
        // The whole items list goes to update with false in a single call.
        observable.update(this.items, false);
        return Unit.INSTANCE;
    }
}
