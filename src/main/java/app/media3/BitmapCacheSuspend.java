/*
 * Captures a bitmap and a URL handed in by a three-argument coroutine call and publishes them into
 * two shared reference holders. Each invoke builds a fresh instance that carries the same holders,
 * stores the two arguments on it and runs its body at once. The body never suspends and completes
 * with Unit. Callers read the holders afterwards, so the values from the latest call are the ones
 * kept.
 */
package app.media3;

import android.graphics.Bitmap;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;

public final class BitmapCacheSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final ObjectRef urlHolder;
    public final ObjectRef bitmapHolder;
    /**
     * Per-call arguments, set on the fresh copy before its body runs.
     */
    public Bitmap bitmap;
    public String url;

    public BitmapCacheSuspend(ObjectRef urlHolder, ObjectRef bitmapHolder, Continuation continuation) {
        super(3, continuation);
        this.urlHolder = urlHolder;
        this.bitmapHolder = bitmapHolder;
    }

    @Override
    public final Object invoke(Object bitmapObj, Object urlObj, Object continuation) {
        Bitmap bitmap = (Bitmap) bitmapObj;
        String url = (String) urlObj;
        Continuation continuation2 = (Continuation) continuation;
        // A new instance per call keeps separate calls from sharing these argument fields.
        BitmapCacheSuspend bitmapCacheSuspend = new BitmapCacheSuspend(this.urlHolder, this.bitmapHolder, continuation2);
        bitmapCacheSuspend.bitmap = bitmap;
        bitmapCacheSuspend.url = url;
        return bitmapCacheSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Bitmap bitmap = this.bitmap;
        String url = this.url;
        this.urlHolder.element = url;
        this.bitmapHolder.element = bitmap;
        return Unit.INSTANCE;
    }
}
