/*
 * Holds one shared lazy value, built on first access from StartupStep.bookmarkBatchInit.
 */
package app.billing2;

import app.lifecycle.StartupStep;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BookmarkBatchWriteCoroutine {
    public static final Lazy lazyValue = LazyKt.lazy(StartupStep.bookmarkBatchInit);
}
