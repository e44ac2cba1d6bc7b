/*
 * Coroutine body that publishes a prepared language list to the selector view model. It updates
 * the items, sets loading from the list size, posts a counter value and refreshes the from label.
 */
package app.translate2;

import com.tools.web.hi.browser.ui.translate.LanguageSelectVM;

import java.util.ArrayList;
import java.util.List;

import app.common.bind.NullableLiveData;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class LoadLanguagesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LanguageSelectVM vm;
    /**
     * Shared reference whose element must be an ArrayList of languages by the time the job runs;
     * the cast below fails otherwise.
     */
    public final ObjectRef languages;
    public final long timestamp;

    public LoadLanguagesJob(LanguageSelectVM languageSelectVM, ObjectRef ref, long j, Continuation continuation2) {
        super(2, continuation2);
        this.vm = languageSelectVM;
        this.languages = ref;
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadLanguagesJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // create copies the view model, the list reference and the timestamp, so a new instance
        // sees the same shared list.
        return new LoadLanguagesJob(this.vm, this.languages, this.timestamp, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        LanguageSelectVM languageSelectVM = this.vm;
        languageSelectVM.getItems().update((List) this.languages.element, false);
        // More than three entries clears loading, and three or fewer sets it: size 3 posts TRUE
        // and size 4 posts FALSE.
        if (((ArrayList) this.languages.element).size() > 3) {
            languageSelectVM.getLoading().postValue(Boolean.FALSE);
        } else {
            languageSelectVM.getLoading().postValue(Boolean.TRUE);
        }
        languageSelectVM.getCounter().postValue(new Integer(1));
        NullableLiveData liveData;
        String lang;
        // Same label rule as the swap action: the from language while the source is being
        // selected, else the to language. The flag must be non-null.
        if ((Boolean) languageSelectVM.getSelectingSource().getValue()) {
            liveData = languageSelectVM.getFromLabel();
            lang = languageSelectVM.getFromLang();
        } else {
            liveData = languageSelectVM.getFromLabel();
            lang = languageSelectVM.getToLang();
        }
        liveData.setValue(lang);
        System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}
