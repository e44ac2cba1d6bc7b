/*
 * A coroutine body that calls ForegroundService.serviceHelper.startStaticNotify with the
 * application and false, then finishes with Unit without suspending. create ignores the scope and
 * builds a fresh instance on the given continuation, so each launch starts from a new object.
 * invoke runs that copy once.
 */
package app.billing2;

import app.result.ResultUtils;
import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.push.ForegroundService;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.base.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ForegroundStopCoroutineAlt extends SuspendLambda implements Function2<Object, Object, Object> {

    public ForegroundStopCoroutineAlt(Continuation continuation2) {
        super(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ForegroundStopCoroutineAlt) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ForegroundStopCoroutineAlt(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AppUtils serviceHelper = ForegroundService.serviceHelper;
        BaseApplication.Companion companion = BaseApplication.Companion;
        // The application comes from AppUtils.getApplication and not from the coroutine scope.
        serviceHelper.startStaticNotify(AppUtils.getApplication(), false);
        return Unit.INSTANCE;
    }
}
