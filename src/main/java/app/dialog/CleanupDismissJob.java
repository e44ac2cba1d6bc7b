/*
 * Coroutine body that dismisses a dialog fragment once. It skips a detached fragment, calls
 * onPreShow and then dismissAllowingStateLoss, and swallows any Throwable from those calls, so the
 * body finishes with Unit.
 */
package app.dialog;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class CleanupDismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseDialogFragment fragment;

    public CleanupDismissJob(BaseDialogFragment baseDialogFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = baseDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh job bound to the same fragment through create and runs it at once, with
        // Unit as the resume value.
        return ((CleanupDismissJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CleanupDismissJob(this.fragment, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseDialogFragment baseDialogFragment = this.fragment;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        try {
            // A detached fragment is left alone; otherwise onPreShow runs before the dismissal,
            // inside the same try.
            if (!baseDialogFragment.isDetached()) {
                baseDialogFragment.onPreShow();
                baseDialogFragment.dismissAllowingStateLoss();
            }
        } catch (Throwable th) {
        }
        return Unit.INSTANCE;
    }
}
