package app.home.tasks;

import android.content.SharedPreferences;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import app.scope.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reads one string from the given preferences. It never suspends, so invoke
 * returns the string itself.
 */
public final class PrefValueLoader extends SuspendLambdaBase implements Function2 {
    
    public PrefValueLoader(SharedPreferences preferences, String key, Continuation2 completion) {
        this.preferences = preferences;
        this.key = key;
        super(2, completion);
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each run builds a fresh instance with the same preferences and key, tied to the
        // continuation passed in.
        PrefValueLoader loader = (PrefValueLoader) create((CoroutineScope) p1, (Continuation2) p2);
        return loader.invokeSuspend(Unit.a);
    }
    
    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        return new PrefValueLoader(preferences, key, completion);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        String key = this.key;
        // A missing key yields the empty string; a stored value of another type makes getString
        // throw ClassCastException.
        return preferences.getString(key, "");
    }
    
    public final SharedPreferences preferences;
    
    public final String key;
}
