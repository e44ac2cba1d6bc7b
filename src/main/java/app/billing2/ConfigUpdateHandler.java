/*
 * Collects API responses from a flow and, when the response code is 0, clears cached entries
 * depending on which of the three keys are non-empty, stores a true flag in MmkvCache and may
 * place the response payload in AnalyticsManager.callbackHolder. Whatever the code, every emission
 * then reads one cached boolean and calls AnalyticsManager.initFlags when it is set. Apart from
 * its constructor arguments the handler keeps no state, so one instance can take many emissions in
 * a row.
 */
package app.billing2;

import api.model.ApiResponse;
import api.model.NewsFeedItem;
import app.analytics3.AnalyticsManager;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import support.util.InternalUtils;
import app.ads.MmkvCache;

public final class ConfigUpdateHandler implements FlowCollector {
    public final String primaryKey;
    public final String secondaryKey;
    public final String tertiaryKey;
    public final CoroutineScope coroutineScope;

    public ConfigUpdateHandler(String primaryKey, String secondaryKey, String tertiaryKey, CoroutineScope coroutineScope) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.tertiaryKey = tertiaryKey;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast expects every emitted value to be an ApiResponse; any other type throws
        // ClassCastException before anything else runs.
        ApiResponse response = (ApiResponse) value;
        int code = response.getCode();
        CoroutineScope scope = this.coroutineScope;
        // Only code 0 runs the cache and payload updates; any other code skips to the final flag
        // check.
        if (code == 0) {
            String primary = this.primaryKey;

            // Null and the empty string both count as empty.
            boolean isEmpty = primary == null || primary.length() == 0;
            if (!isEmpty) {
                boolean initialized = MmkvCache.initialized;
                MmkvCache.remove("ilhufdfasgzvvaefr");
                MmkvCache.remove("gilhudfgzhjpivvaefr");
            }

            String secondary = this.secondaryKey;

            isEmpty = secondary == null || secondary.length() == 0;
            // The secondary and tertiary keys share one pair of removals: it runs when secondary
            // is non-empty, or when secondary is empty but tertiary is not, so only both empty
            // keeps those entries.
            if (isEmpty) {
                String tertiary = this.tertiaryKey;

                isEmpty = tertiary == null || tertiary.length() == 0;
                if (!isEmpty) {
                    boolean initialized = MmkvCache.initialized;
                    MmkvCache.remove("ilhludfgzlkvvaefr");
                    MmkvCache.remove("hrdghhilhudfgzvsdfvaefr");
                }
            } else {
                boolean initialized = MmkvCache.initialized;
                MmkvCache.remove("ilhludfgzlkvvaefr");
                MmkvCache.remove("hrdghhilhudfgzvsdfvaefr");
            }

            InternalUtils.checkSimpleName(scope);
            boolean initialized = MmkvCache.initialized;
            MmkvCache.put(Boolean.TRUE, "kilowhfgasg");
            // A non-null payload always fills an empty holder, but replaces an existing one only
            // when primaryKey is non-empty; for example, a set holder with primaryKey "" keeps the
            // old item.
            if (response.getData() != null) {
                if (AnalyticsManager.callbackHolder != null) {
                    isEmpty = primary == null || primary.length() == 0;
                    if (!isEmpty) {
                        InternalUtils.checkSimpleName(scope);
                        // The payload must be a NewsFeedItem or the cast throws.
                        AnalyticsManager.callbackHolder = (NewsFeedItem) response.getData();
                    }
                } else {
                    AnalyticsManager.callbackHolder = (NewsFeedItem) response.getData();
                }

                NewsFeedItem item = AnalyticsManager.callbackHolder;
                // The holder is read back from the static field, and initFlags runs when it is
                // null or its type is anything but 0.
                if (item == null || item.getType() != 0) {
                    AnalyticsManager.initFlags();
                }
            }
        }

        boolean initialized = MmkvCache.initialized;
        // Runs for every response, success or not; the false default means a missing entry never
        // triggers initFlags.
        if (MmkvCache.getBoolean("ilhdsDSudfgazvasvaefr", false)) {
            InternalUtils.checkSimpleName(scope);
            AnalyticsManager.initFlags();
        }

        // Nothing here suspends, so each emission completes before emit returns Unit.
        return Unit.INSTANCE;
    }
}
