package app.init;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;

import app.concurrent.CoroutineScope;

import app.intrinsics.CoroutineSingletons;

import app.result.ResultUtils;

/**
 * Coroutine body that reads the string stored under key from preferences and returns it without
 * suspending.
 */
public final class ReadPreferenceCoroutine extends SuspendLambdaBase implements Function2 {
    public final SharedPreferences preferences;
    public final String key;

    public ReadPreferenceCoroutine(SharedPreferences sharedPreferences, String str, Continuation2 completion) {
        super(2, completion);
        this.preferences = sharedPreferences;
        this.key = str;
    }

    @Override
    public Object invoke(Object data, Object data2) {
        return ((ReadPreferenceCoroutine) create((CoroutineScope) data, (Continuation2) data2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation2 create(Object data, Continuation2 completion) {
        return new ReadPreferenceCoroutine(this.preferences, this.key, completion);
    }

    @Override
    public Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(data);
        // A missing key yields the empty string. A stored non-string value makes getString throw
        // ClassCastException.
        return this.preferences.getString(this.key, "");
    }
}
