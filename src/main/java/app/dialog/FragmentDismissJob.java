/*
 * Coroutine body that dismisses a binding dialog fragment with dismissAllowingStateLoss unless it
 * is detached; any Throwable from that is swallowed and the job returns Unit.
 */
package app.dialog;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class FragmentDismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseBindingDialogFragment fragment;

    public FragmentDismissJob(BaseBindingDialogFragment baseBindingDialogFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = baseBindingDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts its arguments to a scope and a continuation, builds a new job for the same
        // fragment and runs its body immediately.
        return ((FragmentDismissJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FragmentDismissJob(this.fragment, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseBindingDialogFragment baseBindingDialogFragment = this.fragment;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        try {
            // Unlike CleanupDismissJob, no onPreShow call comes before the dismissal; the
            // state-loss variant lets it run even after the host's state has been saved.
            if (!baseBindingDialogFragment.isDetached()) {
                baseBindingDialogFragment.dismissAllowingStateLoss();
            }
        } catch (Throwable th) {
        }
        return Unit.INSTANCE;
    }
}
