package app.news;

import com.tools.web.hi.browser.ui.news.NewsVM;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import intrinsics.CoroutineSingletons;
import result.ResultUtils;
import scope.CoroutineScope;
import app.coroutine.Continuation2;
import app.coro.SuspendLambdaBase;

/**
 * Publishes a refreshed history list to the view model unless it is loading.
 */
public final class ShowListContinuation extends SuspendLambdaBase implements Function2 {
    public final NewsVM model;
    public final List items;

    public ShowListContinuation(NewsVM model, List items, Continuation2 continuation) {
        
        super(2, continuation);
        this.model = model;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowListContinuation)this.create((CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 object2) {
        return new ShowListContinuation(this.model, this.items, object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(object);
        NewsVM newsViewModel = this.model;
        // A list arriving while loading is dropped, not queued.
        if(newsViewModel.isLoading()) {
            return Unit.INSTANCE;
        }

        Collection collection = this.items;
        // A null or empty list leaves the current data untouched.
        if(collection == null || collection.isEmpty()) {
            return Unit.INSTANCE;
        }

        HistoryResponse response = new HistoryResponse(this.items);
        // The flag is set before publishing, so observers always see it.
        response.refreshed = true;
        newsViewModel.getDateData().k(response);
        return Unit.INSTANCE;
    }
}
