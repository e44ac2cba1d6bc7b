/*
 * Coroutine body that publishes one News item as the view model's loading value. invoke builds a
 * fresh copy bound to the given continuation through create, then runs it straight through. The
 * body never suspends, so one call finishes the work and returns Unit.
 */
package app.news;

import com.tools.web.hi.browser.ui.news.NewsVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core2.News;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BookmarkContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final News news;
    public final NewsVM model;

    public BookmarkContinuation(NewsVM model, News news, Continuation continuation) {
        
        super(2, continuation);
        this.model = model;
        this.news = news;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BookmarkContinuation)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation object2) {
        return new BookmarkContinuation(this.model, this.news, object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to ResultUtils.throwOnFailure first, so the update below runs only
        // if that call returns normally.
        ResultUtils.throwOnFailure(object);
        this.model.getLoadingData().setValue(this.news);
        return Unit.INSTANCE;
    }
}
