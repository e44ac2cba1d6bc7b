/*
 * A search runs in two steps. The outer lambda runs on its caller's dispatcher, collects the
 * matching texts and wraps each one in a SearchRecommendVM row. It then launches ShowStep on the
 * main dispatcher in the view model's scope and does not wait for it. ShowStep checks the
 * original, untrimmed query against the current input, so a result for text the user has already
 * changed is dropped. A later call for the newer text delivers that text's rows instead.
 */
package app.ui.search;

import com.tools.web.hi.browser.db.BrowserDB;
import com.tools.web.hi.browser.ui.search.SearchRecommendVM;
import com.tools.web.hi.browser.ui.search.SearchVM;

import java.util.ArrayList;
import java.util.Locale;

import app.billing2.SessionManager;
import app.core2.Report;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Suggestions for the typed text, found off the main thread: the user's earlier searches that
 * contain it, then addresses and titles of visited pages that contain it (at most MAX_ROWS, no
 * repeats). The rows go to the view model on the main thread (ApplyFilterCoroutine), unless the
 * text changed meanwhile.
 */
public final class SuggestionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * MAX_ROWS caps the combined list and is also the limit passed to the page query.
     */
    static final int MAX_ROWS = 10;

    public final SearchVM vm;
    public final String query;

    public SuggestionCoroutine(SearchVM vm, String query, Continuation continuation) {
        super(2, continuation);
        this.vm = vm;
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SuggestionCoroutine(this.vm, this.query, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SuggestionCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Trimming and lowercasing with Locale.ROOT make matching case-insensitive and independent
        // of the device language. A blank query gives no rows, but ShowStep still runs with the
        // empty list.
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        ArrayList<String> texts = new ArrayList<>();
        if (!needle.isEmpty()) {
            BrowserDB db = BrowserDB.Companion.getInstance();
            // Earlier searches are offered first, so they fill the slots before visited pages. For
            // example, 7 matching searches leave 3 slots for page texts.
            for (Report row : db.getNewsCategoryDao().query(SessionManager.getUserId())) {
                add(texts, row.getData(), needle);
            }
            // The page query gets the lowercased needle and the cap, and add checks each text
            // again, so the cap holds across both sources.
            for (String text : db.getDownloadHistoryDao().findMatching(SessionManager.getUserId(), needle, MAX_ROWS)) {
                add(texts, text, needle);
            }
        }
        ArrayList<Object> rows = new ArrayList<>(texts.size());
        for (String text : texts) {
            rows.add(new SearchRecommendVM(vm, text));
        }
        // The untrimmed query goes to ShowStep because that is the value it compares with the
        // input field.
        BuildersKt.launch(vm.getScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowStep(vm, query, rows, null));
        return Unit.INSTANCE;
    }

    /**
     * Null texts are skipped, nothing is added once the cap is reached, and matching ignores case.
     * Duplicates, however, are removed by exact text, so "Cat" and "cat" are both kept.
     */
    private static void add(ArrayList<String> texts, String text, String needle) {
        if (text != null && texts.size() < MAX_ROWS && text.toLowerCase(Locale.ROOT).contains(needle)
                && !texts.contains(text)) {
            texts.add(text);
        }
    }

    /** On the main thread: the suggestion rows replace the shown ones if the text is unchanged. */
    static final class ShowStep extends SuspendLambda implements Function2<Object, Object, Object> {
        final SearchVM vm;
        final String query;
        final ArrayList<Object> rows;

        ShowStep(SearchVM vm, String query, ArrayList<Object> rows, Continuation continuation) {
            super(2, continuation);
            this.vm = vm;
            this.query = query;
            this.rows = rows;
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return new ShowStep(this.vm, this.query, this.rows, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((ShowStep) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // For example, if the rows were found for "ca" but the field now holds "cat", the rows
            // are dropped. A null query never passes this check.
            if (query != null && query.equals(vm.getSearchInput().getValue())) {
                // ApplyFilterCoroutine is called straight through invokeSuspend with no
                // continuation, so its body starts inside this main-thread step.
                new ApplyFilterCoroutine(vm, rows, null).invokeSuspend(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        }
    }
}
