/*
 * Coroutine body that shows a given list of items in the view model's date data, marked as having
 * more. It returns without any change while the model is loading, or when the list is null or
 * empty. invoke makes a fresh copy bound to the given continuation and runs it in one step.
 */
package app.news;

import com.tools.web.hi.browser.ui.news.NewsVM;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewsVM model;
    public final List items;

    public ShowListContinuation(NewsVM model, List items, Continuation continuation) {
        
        super(2, continuation);
        this.model = model;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowListContinuation)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation object2) {
        return new ShowListContinuation(this.model, this.items, object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(object);
        NewsVM newsViewModel = this.model;
        // While the model reports loading, this list is dropped and the current data is left as it
        // is.
        if(newsViewModel.isLoading()) {
            return Unit.INSTANCE;
        }

        Collection collection = this.items;
        // Null and empty lists both return early, so an empty list never replaces what is shown.
        if(collection == null || collection.isEmpty()) {
            return Unit.INSTANCE;
        }

        HistoryResponse response = new HistoryResponse(this.items);
        response.hasMore = true;
        newsViewModel.getDateData().setValue(response);
        return Unit.INSTANCE;
    }
}
