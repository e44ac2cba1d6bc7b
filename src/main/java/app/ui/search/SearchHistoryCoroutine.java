/*
 * Loading the history runs in two steps. The outer lambda runs on whatever dispatcher its caller
 * picks, builds the distinct list of texts, launches ShowHistoryStep in the view model's scope on
 * the main dispatcher, and returns without waiting. ShowHistoryStep builds the views there, since
 * they must be created on the main thread. Each invoke builds a fresh copy through create and runs
 * its body once; neither body has a suspension point.
 */
package app.ui.search;

import android.content.Context;
import android.widget.TextView;

import com.tools.web.hi.browser.db.BrowserDB;
import com.tools.web.hi.browser.ui.search.SearchVM;

import java.util.ArrayList;

import app.billing2.SessionManager;
import app.core2.Report;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Reads the signed-in user's search history (newest first) off the main thread, then hands a tag
 * view per searched text to the view model on the main thread (AddItemsCoroutine) after clearing
 * the ones shown before.
 */
public final class SearchHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The context is only used later, on the main step, to create the tag views; the view model
     * supplies the scope, the tag list and the count.
     */
    public final Context context;
    public final SearchVM vm;

    public SearchHistoryCoroutine(Context context, SearchVM vm, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.vm = vm;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SearchHistoryCoroutine(this.context, this.vm, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SearchHistoryCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList<Report> rows = BrowserDB.Companion.getInstance().getNewsCategoryDao().query(SessionManager.getUserId());
        // Texts are deduplicated with equals, keeping the first occurrence, so each text keeps the
        // position of its first row. For example, rows "cat", "dog", "cat" give ["cat", "dog"].
        // The list is sized to the row count, its upper bound.
        final ArrayList<Object> texts = new ArrayList<>(rows.size());
        for (Report row : rows) {
            if (!texts.contains(row.getData())) {
                texts.add(row.getData());
            }
        }
        CoroutineScope scope = vm.getScope();
        // The launch is not awaited, so this lambda finishes before the tags appear; if the view
        // model's scope is already cancelled, ShowHistoryStep does not run.
        BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowHistoryStep(context, vm, texts, null));
        return Unit.INSTANCE;
    }

    /**
     * On the main thread: the shown history is replaced by texts, each as the tag view the screen's
     * binding moves into its tag row (a tap searches the text again).
     */
    static final class ShowHistoryStep extends SuspendLambda implements Function2<Object, Object, Object> {
        final Context context;
        final SearchVM vm;
        final ArrayList<Object> texts;

        ShowHistoryStep(Context context, SearchVM vm, ArrayList<Object> texts, Continuation continuation) {
            super(2, continuation);
            this.context = context;
            this.vm = vm;
            this.texts = texts;
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return new ShowHistoryStep(this.context, this.vm, this.texts, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((ShowHistoryStep) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // The tags shown before are cleared first, so a second load replaces the history
            // instead of appending to it.
            vm.getSearchTrigger().clear();
            ArrayList<Object> tags = new ArrayList<>(texts.size());
            for (Object text : texts) {
                TextView tag = new TextView(context);
                tag.setText((String) text);
                // The listener captures this loop's text, so each tag searches again for its own
                // text.
                tag.setOnClickListener(v -> vm.onEntityClick((String) text));
                tags.add(tag);
            }
            // AddItemsCoroutine is called directly through invokeSuspend with no continuation
            // rather than launched, so its body starts inside this main-thread step.
            new AddItemsCoroutine(vm, tags, null).invokeSuspend(Unit.INSTANCE);
            // The count is the number of distinct texts, so it is 0 when the user has no history.
            vm.getSuggestionCount().setValue(texts.size());
            return Unit.INSTANCE;
        }
    }
}
