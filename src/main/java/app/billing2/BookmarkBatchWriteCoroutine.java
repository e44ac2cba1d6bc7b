package app.billing2;

import app.lifecycle.StartupStep;
import app.lanvinia.Lazy;
import app.lanvinia.LazyKt;

public abstract class BookmarkBatchWriteCoroutine {
    /**
     * The bookmarkBatchInit step runs on the first read of lazyValue, not when the class loads.
     */
    public static final Lazy lazyValue = LazyKt.lazy(StartupStep.bookmarkBatchInit);
}
