/*
 * Wraps the suspending clear-cache call in a coroutine body. create copies the items and view
 * model into a fresh instance tied to the completion, and invoke starts that copy. invokeSuspend
 * is a two-state machine: state 0 calls ClearCacheCoroutineKt.clearCacheCoroutine, and a later
 * resume after suspension enters state 1.
 */
package app.home.tasks;

import com.tools.web.hi.browser.ui.home.ClearCacheVM;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The clear-cache work (ClearCacheCoroutineKt.clearCacheCoroutine) as a coroutine body the
 * clear button launches: the checked items are cleared in order, then the view model is told.
 */
public final class ClearCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final ClearCacheVM viewModel;
    /**
     * Resume point: 0 before the clear call, 1 after it; any other value throws.
     */
    int label;

    public ClearCacheCoroutine(ArrayList items, ClearCacheVM viewModel, Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearCacheCoroutine(this.items, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearCacheCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension lands in case 1 and does
                // not run the clear again.
                label = 1;
                if (ClearCacheCoroutineKt.clearCacheCoroutine(items, viewModel, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, result carries the clear call's outcome, and a failure from it is
                // rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
