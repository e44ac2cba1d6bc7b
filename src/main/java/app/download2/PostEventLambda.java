/*
 * Coroutine body that posts a ForecastEvent, built from the captured item's subtitle and cover, to
 * whatever TextBindingAdapters returns for the ForecastEvent class name. invoke copies the body
 * through create for the given continuation and runs it once with Unit.
 */
package app.download2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import app.binding.TextBindingAdapters;
import app.core2.MediaItem;
import events.ForecastEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class PostEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaItem params;

    public PostEventLambda(MediaItem mediaItem, Continuation completion) {
        super(2, completion);
        this.params = mediaItem;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PostEventLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The lookup key is the fully qualified class name, so only receivers registered under
        // that same name get the event; the subtitle and cover are read when the body runs, not
        // when it is built.
        TextBindingAdapters.get(ForecastEvent.class.getName()).post(new ForecastEvent(this.params.subtitle, this.params.cover));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PostEventLambda(this.params, completion);
    }
}
