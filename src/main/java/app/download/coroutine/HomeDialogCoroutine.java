/*
 * Runs the home screen's first-load step, the top-level HomeDialogCoroutine(vm), as a resumable
 * coroutine body: invoke builds a fresh instance bound to the given continuation and starts it,
 * and invokeSuspend steps through a two-state label so a suspended call can later be resumed.
 */
package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM;

import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The home screen's first-load step as a coroutine body for CoroutineLauncher.launch: it runs
 * HomeDialogCoroutine(vm) of HomeDialogCoroutine.kt once and finishes when that returns.
 */
public final class HomeDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    private final HomeVM viewModel;
    private int label;

    public HomeDialogCoroutine(HomeVM viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each launch gets its own instance through create, so every run starts with the label at
        // 0.
        return ((HomeDialogCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HomeDialogCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultUtils.throwOnFailure(result);
                // The label moves to 1 before the call so that, when the call suspends, the resume
                // enters case 1 and finishes instead of running the step again.
                this.label = 1;
                Object step = HomeDialogCoroutineKt.HomeDialogCoroutine(this.viewModel, this);
                if (step == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return step;
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
