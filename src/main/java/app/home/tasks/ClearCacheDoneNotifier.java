/*
 * Runs once a cache clear is done: inside a coroutine body that never suspends, it shows the
 * cache_cleared toast and then sets the view model's selected count to 1. invoke goes through
 * create, so the view model reaches the fresh instance before invokeSuspend runs with Unit.
 */
package app.home.tasks;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.ClearCacheVM;

import app.billing2.AppUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearCacheDoneNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public ClearCacheDoneNotifier(ClearCacheVM vm, Continuation completion) {
        super(2, completion);
        this.viewModel = vm;
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        // create ignores the scope; only the continuation and the stored view model shape the new
        // instance.
        ClearCacheDoneNotifier notifier = (ClearCacheDoneNotifier) create((CoroutineScope) p1, (Continuation) p2);
        return notifier.invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ClearCacheDoneNotifier(viewModel, completion);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If throwOnFailure throws on the incoming result, no toast appears and the count is not
        // reset.
        ResultUtils.throwOnFailure(obj);
        AppUtils.showAppToastRes(R.string.cache_cleared);
        // Resets the count to the same value of 1 that ClearCacheAction uses when nothing is
        // checked.
        viewModel.getSelectedCount().setValue(new Integer(1));
        return Unit.INSTANCE;
    }
    
    public final ClearCacheVM viewModel;
}
