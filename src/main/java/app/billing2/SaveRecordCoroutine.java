/*
 * A coroutine body that flags a captured BookmarkBean through markDeleted and then saves it
 * through the BrowserDB bookmark DAO. The removal therefore goes through save and not through a
 * delete call. It finishes with Unit without suspending, and create rebinds the same bean to a new
 * continuation.
 */
package app.billing2;

import app.result.ResultUtils;
import com.tools.web.hi.browser.db.BrowserDB;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.core2.BookmarkBean;
import kotlin.coroutines.Continuation;
import app.bookmark.RecordStatus;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class SaveRecordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkBean $bookmark;

    public SaveRecordCoroutine(BookmarkBean bookmarkBean, Continuation continuation2) {
        super(2, continuation2);
        this.$bookmark = bookmarkBean;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveRecordCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SaveRecordCoroutine(this.$bookmark, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        RecordStatus recordStatus = RecordStatus.EXIST;
        BookmarkBean bookmarkBean = this.$bookmark;
        // The flag has to be set before save, or the stored record would not carry it.
        bookmarkBean.markDeleted();
        BrowserDB.Companion.getInstance().getBookmarkDao().save(bookmarkBean);
        return Unit.INSTANCE;
    }
}
