/*
 * Coroutine body that stores the captured JSON object, as a string, in a BrowserHistoryEntry and
 * inserts it through BrowserDB's report DAO. The insert runs under AnalyticsReporter.lock, so it
 * never overlaps other code holding that lock, and any failure is dropped.
 */
package app.analytics2;

import com.google.gson.JsonObject;
import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.core2.BrowserHistoryEntry;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class SaveBrowserEntryJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JsonObject json;

    public SaveBrowserEntryJob(JsonObject json, Continuation completion) {
        super(2, completion);
        this.json = json;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call makes a fresh job with the same JSON through create and runs it immediately.
        return ((SaveBrowserEntryJob) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveBrowserEntryJob(json, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        BrowserHistoryEntry entry = new BrowserHistoryEntry();
        // The JSON is serialised when the job runs, not when it was built, so edits made to the
        // object in between are stored.
        entry.json = json.toString();

        synchronized (AnalyticsReporter.lock) {
            try {
                BrowserDB.Companion.getInstance().getReportDao().insert(entry);
            } catch (Throwable ignored) {}
        }

        return Unit.INSTANCE;
    }
}
