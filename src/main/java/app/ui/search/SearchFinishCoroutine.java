package app.ui.search;

import com.tools.web.hi.browser.ui.search.SearchActivity;

import app.billing2.SearchEngines;
import app.billing2.UrlUtils;
import app.size.SizeChooser;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Ends a search: the typed text is opened in the browser, as it is when it is a web address and
 * otherwise as a query of the chosen search engine, and the search screen closes. Nothing typed
 * just closes it.
 */
public final class SearchFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchActivity activity;

    public SearchFinishCoroutine(SearchActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SearchFinishCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SearchFinishCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object value = SearchActivity.Companion.viewModelOf(activity).getSearchInput().getValue();
        String text = value == null ? "" : value.toString().trim();
        if (!text.isEmpty()) {
            SizeChooser.open(activity, toUrl(text));
        }
        activity.finish();
        return Unit.INSTANCE;
    }

    /** A web address gets a scheme if it has none; any other text becomes a search. */
    public static String toUrl(String text) {
        if (UrlUtils.INSTANCE.isValidWebUrl(text)) {
            return text.contains("://") ? text : "https://" + text;
        }
        return SearchEngines.INSTANCE.buildSearchUrl(text);
    }
}
