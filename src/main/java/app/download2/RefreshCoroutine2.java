package app.download2;

import app.binding.TextBindingAdapters;
import app.coro.SuspendLambdaBase;
import app.core2.MediaItem;
import app.coroutine.Continuation2;
import app.events.ForecastEvent;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import app.scope.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that posts a ForecastEvent built from the item's cover and subtitle. It never
 * suspends, so it finishes in a single call.
 */
public final class RefreshCoroutine2 extends SuspendLambdaBase implements Function2 {
    public RefreshCoroutine2(MediaItem mediaitem, Continuation2 continuation)
    {
        super(2, continuation);
        item = mediaitem;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // Each call runs on a fresh instance made by create, so repeated launches share only the
        // captured item.
        return ((RefreshCoroutine2)create((CoroutineScope)obj, (Continuation2)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation)
    {
        return new RefreshCoroutine2(item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so no event is posted in that case.
        ResultUtils.throwOnFailure(obj);
        MediaItem mediaitem = item;
        TextBindingAdapters.channel(ForecastEvent.class.getName()).post(new ForecastEvent(mediaitem.cover, mediaitem.subtitle));
        return Unit.INSTANCE;
    }

    public final MediaItem item;
}
