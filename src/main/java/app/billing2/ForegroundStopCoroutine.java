package app.billing2;

import ag.ResultUtils;
import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.push.ForegroundService;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.base.AppUtils;
import app.coroutine.Continuation2;
import ol.CoroutineSingletons;
import app.coro.SuspendLambdaBase;
import po.CoroutineScope;

/**
 * Runs startStaticNotify with false on the application.
 */
public final class ForegroundStopCoroutine extends SuspendLambdaBase implements Function2 {

    public ForegroundStopCoroutine(Continuation2 continuation2) {
        super(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ForegroundStopCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ForegroundStopCoroutine(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the service helper is touched.
        ResultUtils.throwOnFailure(obj);
        // The application context is used, so this works after activities are gone.
        AppUtils serviceHelper = ForegroundService.serviceHelper;
        AppUtils companion = BaseApplication.Companion;
        serviceHelper.startStaticNotify(AppUtils.getApplication(), false);
        // There is no suspension point, so the body completes in one call.
        return Unit.INSTANCE;
    }
}
