package app.ui.search;

import android.widget.EditText;

import com.tools.web.hi.browser.ui.search.SearchActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs once the search screen is set up: the text field takes the focus (its focus listener
 * brings up the keyboard) with the given text selected, so typing replaces it.
 */
public final class SearchFocusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchActivity activity;

    public SearchFocusCoroutine(SearchActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SearchFocusCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SearchFocusCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (activity.isActivityDestroyed()) {
            return Unit.INSTANCE;
        }
        EditText input = SearchActivity.Companion.bindingOf(activity).searchInput;
        input.requestFocus();
        input.selectAll();
        return Unit.INSTANCE;
    }
}
