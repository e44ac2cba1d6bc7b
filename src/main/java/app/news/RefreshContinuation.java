/*
 * Coroutine body that redraws chosen rows of a news fragment's list: it walks the given positions
 * and asks the fragment's current adapter to rebind each one. invoke creates a fresh copy tied to
 * the supplied continuation and runs it at once, since the body holds no suspension point.
 */
package app.news;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.news.NewsItemFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewsItemFragment fragment;
    public final List positions;

    public RefreshContinuation(List positions, NewsItemFragment fragment, Continuation continuation) {
        
        super(2, continuation);
        this.positions = positions;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshContinuation)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation object2) {
        return new RefreshContinuation(this.positions, this.fragment, object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(object);
        // Positions must be Numbers, and each is narrowed with intValue. An empty list finishes
        // without redrawing anything.
        Iterator iterator = ((Iterable)this.positions).iterator();
        while(iterator.hasNext()) {
            NewsItemFragment newsFragment = this.fragment;
            int position = ((Number)iterator.next()).intValue();
            int i = NewsItemFragment.INITIAL_PAGE;
            // The adapter is fetched again on every pass. A null adapter skips that position
            // without error, so running this before the list has an adapter changes nothing.
            RecyclerView.Adapter adapter = newsFragment.getAdapter();
            if(adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }

        return Unit.INSTANCE;
    }
}
