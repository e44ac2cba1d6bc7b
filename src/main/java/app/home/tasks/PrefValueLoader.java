/*
 * Reads one string from SharedPreferences inside a Kotlin coroutine body that never suspends,
 * returning that string as the result rather than Unit. invoke routes through create so that the
 * preferences and key reach the new instance before invokeSuspend runs.
 */
package app.home.tasks;

import android.content.SharedPreferences;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PrefValueLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public PrefValueLoader(SharedPreferences preferences, String key, Continuation completion) {
        // Arity 2 matches the scope and continuation that invoke receives; the preferences and key
        // are the only captured state.
        super(2, completion);
        this.preferences = preferences;
        this.key = key;
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        PrefValueLoader loader = (PrefValueLoader) create((CoroutineScope) p1, (Continuation) p2);
        return loader.invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new PrefValueLoader(preferences, key, completion);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If throwOnFailure throws on the incoming result, the preference read below never runs.
        ResultUtils.throwOnFailure(obj);
        String key = this.key;
        // An absent key returns the empty default instead of null; a non-string value under the
        // key makes getString throw ClassCastException.
        return preferences.getString(key, "");
    }
    
    public final SharedPreferences preferences;
    
    public final String key;
}
