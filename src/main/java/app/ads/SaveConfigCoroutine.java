/*
 * Coroutine body that carries a reward loader, a key, a parameter map and a value. When run, it
 * calls loadTradPlus with the key and the value and returns Unit. It never suspends, so the load
 * starts in the single invokeSuspend step.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MultiNetworkRewardLoader loader;
    public final String key;
    public final String value;
    public final Map params;

    /**
     * Arguments come in key, params, value order, matching what create passes to each new copy.
     */
    public SaveConfigCoroutine(MultiNetworkRewardLoader multiNetworkRewardLoader, String str, Map map, String str2, Continuation continuation) {
        super(2, continuation);
        this.loader = multiNetworkRewardLoader;
        this.key = str;
        this.params = map;
        this.value = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new copy bound to the given continuation and runs it at once.
        return ((SaveConfigCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveConfigCoroutine(this.loader, this.key, this.params, this.value, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the load starts.
        ResultKt.throwOnFailure(obj);
        String str = this.key;
        String str2 = this.value;
        this.loader.loadTradPlus(str, str2);
        return Unit.INSTANCE;
    }
}
