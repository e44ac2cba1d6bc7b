/*
 * Coroutine body that copies the current version number held by DownloadManager.versionSource into
 * the DownloadManager.versionLive holder and returns Unit without suspending. invoke builds a
 * fresh stateless instance through create and runs invokeSuspend on it with Unit, so every launch
 * reads the version anew.
 */
package app.history.storage;

import app.common.bind.NullableLiveData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PublishCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public PublishCountCoroutine(Continuation continuation2) {
        super(2, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope scope2 = (CoroutineScope) scope;
        Continuation continuation2 = (Continuation) continuation;
        return ((PublishCountCoroutine) create(scope2, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PublishCountCoroutine(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DownloadManager downloadManager = DownloadManager.instance;
        NullableLiveData nullableLiveData = DownloadManager.versionLive;
        int i = DownloadManager.versionSource.version;
        // Publishes the value read on the line above, boxed as a new Integer; a version change
        // after that read needs another run before it reaches versionLive.
        nullableLiveData.setValue(new Integer(i));
        return Unit.INSTANCE;
    }
}
