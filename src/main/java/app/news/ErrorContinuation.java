/*
 * Error handler for two view models, chosen by variant. Variant 0 treats the model as a NewsVM and
 * publishes an empty HistoryResponse; any other value treats it as a PayViewModel and publishes
 * TRUE as its offer value. Both print and log the throwable. invoke hands off to invokeWith, which
 * makes a new instance holding the throwable and runs its body at once, so the handler never
 * suspends.
 */
package app.news;

import com.tools.web.hi.browser.ui.base.BaseViewModel;
import com.tools.web.hi.browser.ui.news.NewsVM;
import com.tools.web.hi.browser.ui.pay.PayViewModel;

import kotlin.Unit;

import app.lanvinia.ErrorLogger;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ErrorContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final BaseViewModel model;
    /**
     * Must agree with the model's real type: a NewsVM with 0 and a PayViewModel otherwise, or the
     * casts in the body throw ClassCastException.
     */
    public final int variant;
    /**
     * Set only on the copy made by invokeWith. The body dereferences it, so it must be set before
     * invokeSuspend runs.
     */
    public Throwable exception;

    public ErrorContinuation(BaseViewModel model, Continuation continuation, int i) {

        super(3, continuation);
        variant = i;
        this.model = model;
    }


    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {

        switch(variant) {
            case 0 :
                return invokeWith((FlowCollector) p1, (Throwable) p2, (Continuation) p3);
            default:
                return invokeWith((FlowCollector) p1, (Throwable) p2, (Continuation) p3);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch(variant) {
            case 0 : {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(object);
                Throwable throwable = this.exception;
                throwable.printStackTrace();
                ErrorLogger.log(throwable);
                ((NewsVM) this.model).getDateData().postValue(new HistoryResponse(kotlin.collections.CollectionsKt.emptyList()));
                return Unit.INSTANCE;
            }
        }


        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(object);
        Throwable throwable = this.exception;
        throwable.printStackTrace();
        ((PayViewModel)this.model).getOfferData().postValue(Boolean.TRUE);
        ErrorLogger.log(throwable);
        return Unit.INSTANCE;
    }

    public final Object invokeWith(FlowCollector flowCollector, Throwable throwable, Continuation continuation) {
        switch(variant) {
            case 0: {
                ErrorContinuation next = new ErrorContinuation((NewsVM) this.model, continuation, 0);
                next.exception = throwable;
                return next.invokeSuspend(Unit.INSTANCE);
            }
        }
        ErrorContinuation next = new ErrorContinuation((PayViewModel) this.model, continuation, 1);
        next.exception = throwable;
        return next.invokeSuspend(Unit.INSTANCE);
    }
}
