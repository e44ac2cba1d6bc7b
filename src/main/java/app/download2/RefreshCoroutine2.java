/*
 * Publishes one media item's subtitle and cover on the event channel named after ForecastEvent's
 * class, from inside a coroutine scope.
 */
package app.download2;

import app.binding.TextBindingAdapters;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core2.MediaItem;
import kotlin.coroutines.Continuation;
import events.ForecastEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that posts a ForecastEvent built from the item's subtitle and cover. It never
 * suspends, so it finishes in a single call.
 */
public final class RefreshCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The item is captured by reference, and create passes the same item to every copy.
     */
    public RefreshCoroutine2(MediaItem mediaitem, Continuation continuation)
    {
        super(2, continuation);
        item = mediaitem;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The scope is only cast; the new copy runs with Unit as its resume value.
        return ((RefreshCoroutine2)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new RefreshCoroutine2(item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        MediaItem mediaitem = item;
        // The channel is looked up by the fully qualified class name, so posters and readers must
        // use the same name string; subtitle goes first and cover second into the event.
        TextBindingAdapters.channel(ForecastEvent.class.getName()).post(new ForecastEvent(mediaitem.subtitle, mediaitem.cover));
        return Unit.INSTANCE;
    }

    public final MediaItem item;
}
