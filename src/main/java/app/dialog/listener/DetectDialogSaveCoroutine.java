/*
 * Runs a coroutine body that pushes a prepared list into a DetectDialogVM's items and then has the
 * view model recount. invoke builds a fresh instance through create, carrying the same view model
 * and list, and runs invokeSuspend at once with Unit. The body has no suspension point, so it
 * finishes in one pass.
 */
package app.dialog.listener;

import com.tools.web.hi.browser.ui.download.DetectDialogVM;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetectDialogSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList $copy;
    public final DetectDialogVM this$0;

    public DetectDialogSaveCoroutine(DetectDialogVM detectDialogVM, ArrayList list, Continuation continuation2) {
        super(2, continuation2);
        this.$copy = list;
        this.this$0 = detectDialogVM;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object continuation2) {
        return ((DetectDialogSaveCoroutine) create((CoroutineScope) o, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new DetectDialogSaveCoroutine(this.this$0, this.$copy, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through ResultUtils.throwOnFailure before any view model state
        // is touched.
        ResultUtils.throwOnFailure(obj);
        // The list replaces the items before updateCounts runs, so the recount reads the new
        // contents rather than the old ones.
        this.this$0.getItems().update(this.$copy, false);
        this.this$0.updateCounts();
        return Unit.INSTANCE;
    }
}
