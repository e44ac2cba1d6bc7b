/*
 * Suspend lambda that looks up one key in the given SharedPreferences and yields its string,
 * falling back to "" when nothing is stored. No step in it suspends.
 */
package app.init;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.result.ResultUtils;

public final class ReadPreferenceStringCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedPreferences preferences;
    public final String key;

    public ReadPreferenceStringCoroutine(SharedPreferences sharedPreferences, String str, Continuation completion) {
        super(2, completion);
        this.preferences = sharedPreferences;
        this.key = str;
    }

    @Override
    public Object invoke(Object data, Object data2) {
        // Each call makes a new instance via create and drives invokeSuspend directly with Unit.
        return ((ReadPreferenceStringCoroutine) create((CoroutineScope) data, (Continuation) data2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object data, Continuation completion) {
        // The CoroutineScope passed in is dropped; the copy keeps the same preferences and key.
        return new ReadPreferenceStringCoroutine(this.preferences, this.key, completion);
    }

    @Override
    public Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(data);
        // A stored value of another type makes getString throw ClassCastException.
        return this.preferences.getString(this.key, "");
    }
}
